/*
 * Zero-argument lambda that returns true when any captured TransferState reports isFailed() or
 * when the owner download's stop latch is set, and false otherwise.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnyItemDismissedCheck extends Lambda
    implements Function0 {
  private DownloadRunnable owner;

  private ArrayList items;

  AnyItemDismissedCheck(DownloadRunnable owner, ArrayList items) {
    super(0);
    this.owner = owner;
    this.items = items;
  }

  public final Object invoke() {
    boolean anyDismissed = false;
    Object value = items.iterator();
    int count = 0;
    while (((Iterator) value).hasNext()) {
      TransferState e = (TransferState) ((Iterator) value).next();
      if (e.isFailed()) {
        ++count;
      }
    }
    // Only whether the count is non-zero matters, so one failed item out of three already gives
    // true.
    if (count > 0) {
      anyDismissed = true;
    }
    value = owner;
    // A set stop latch forces true even when no item has failed.
    if (!((DownloadRunnable) value).download.stopLatch.isLatched()) {
      return Boolean.valueOf(anyDismissed);
    }
    return Boolean.valueOf(true);
  }
}
