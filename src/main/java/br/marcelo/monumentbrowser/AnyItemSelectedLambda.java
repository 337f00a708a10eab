package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnyItemSelectedLambda extends Lambda
    implements Function0 {
  private DownloadRunnable owner;

  private ArrayList items;

  AnyItemSelectedLambda(DownloadRunnable owner, ArrayList items) {
    super(0);
    this.owner = owner;
    this.items = items;
  }

  /**
   * True when any item is dismissed or the download limiter is latched; otherwise false, including
   * for an empty list.
   */
  public final Object invoke() {
    boolean myBool = false;
    Object locale = items.iterator();
    int count = 0;
    while (((Iterator) locale).hasNext()) {
      ViewState e = (ViewState) ((Iterator) locale).next();
      if (e.isDismissed()) {
        ++count;
      }
    }
    if (count > 0) {
      myBool = true;
    }
    locale = owner;
    // A latched limiter forces true regardless of the items.
    if (!((DownloadRunnable) locale).download.downloadQueue.isLatched()) {
      return Boolean.valueOf(myBool);
    }
    return Boolean.valueOf(true);
  }
}
