/*
 * Applies a chosen download thread count: when the activity is limited and the count exceeds 5, it
 * shows the needspro message and schedules DownloadLimitRetry to reset the input to 5; otherwise
 * it warns when the count exceeds 19 and saves the count.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;
import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DownloadLimitNotifier implements Runnable {
  private MainActivity activity;

  private int count;

  /**
   * Holds the input field that DownloadLimitRetry rewrites once the 100 ms delay has passed.
   */
  final Ref.ObjectRef ref;

  DownloadLimitNotifier(MainActivity activity, int count, Ref.ObjectRef ref) {
    super();
    this.activity = activity;
    this.count = count;
    this.ref = ref;
  }

  public final void run() {
    ConstraintLayout layout;
    if ((activity.isLimited())
        && (count > 5)) {
      String s = activity.getString(R.string.needspro);
      layout = activity.getRootLayout();
      if (layout == null) {
        Intrinsics.throwNpe();
      }
      DialogView.showMessage(s, (ViewGroup) layout);
      activity.runDelayed((Runnable) new DownloadLimitRetry(this), 100L);
      // The limited branch returns early, so a rejected count is never saved.
      return;
    }
    HostActions.isDisabled();
    if (count > 19) {
      String s = activity.getString(R.string.maxdownloads_advice);
      layout = activity.getRootLayout();
      if (layout == null) {
        Intrinsics.throwNpe();
      }
      DialogView.showMessage(s, (ViewGroup) layout);
    }
    HostActions.saveDownloadThreads(count);
  }
}
