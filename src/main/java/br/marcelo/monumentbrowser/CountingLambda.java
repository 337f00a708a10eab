package br.marcelo.monumentbrowser;

final class CountingLambda extends a.c.b.b
    implements a.c.a.a_2 {
  private a.c.b.f left;

  private a.c.b.f right;

  CountingLambda(a.c.b.f left, a.c.b.f right) {
    super(0);
    this.left = left;
    this.right = right;
  }

  /**
   * Counts up to 16, then each call bumps right and jumps left to 16 plus twice right: right 0 to
   * 1 gives 18, then 20, 22.
   */
  public final Object a() {
    if (left.a >= 16) {
      a.c.b.f leftTemp = left;
      a.c.b.f rightTemp = right;
      ++rightTemp.a;
      leftTemp.a = (16 + (rightTemp.a << 1));
    } else {
      ++left.a;
    }
    return Integer.valueOf(left.a);
  }
}
