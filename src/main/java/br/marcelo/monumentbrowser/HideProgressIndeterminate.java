/*
 * Switches the download's progress bar back to determinate mode, the inverse of
 * ShowProgressIndeterminate; a null bar fails the Kotlin not-null check before use.
 */
package br.marcelo.monumentbrowser;

import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;

final class HideProgressIndeterminate
    implements Runnable {
  private DownloadRunnable status;

  HideProgressIndeterminate(DownloadRunnable download) {
    super();
    this.status = download;
  }

  public final void run() {
    ProgressBar progressBar = this.status.download.progressBar;
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "status.progressBar");
    progressBar.setIndeterminate(false);
  }
}
