/*
 * Steps a shared counter and returns it: left climbs by one until it reaches 16, then each call
 * bumps right and sets left to 16 plus twice right, e.g. from right 0 it becomes right 1, left 18,
 * then right 2, left 20.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class CountingLambda extends Lambda
    implements Function0 {
  private Ref.IntRef left;

  private Ref.IntRef right;

  CountingLambda(Ref.IntRef left, Ref.IntRef right) {
    super(0);
    this.left = left;
    this.right = right;
  }

  public final Object invoke() {
    if (left.element >= 16) {
      Ref.IntRef leftTemp = left;
      Ref.IntRef rightTemp = right;
      ++rightTemp.element;
      leftTemp.element = (16 + (rightTemp.element << 1));
    } else {
      ++left.element;
    }
    return Integer.valueOf(left.element);
  }
}
