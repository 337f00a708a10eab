/*
 * Switches the download's progress bar to indeterminate mode, the inverse of
 * HideProgressIndeterminate; a null bar fails the Kotlin not-null check before use.
 */
package br.marcelo.monumentbrowser;

import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;

final class ShowProgressIndeterminate implements Runnable {
  private DownloadRunnable status;

  ShowProgressIndeterminate(DownloadRunnable status) {
    super();
    this.status = status;
  }

  public final void run() {
    ProgressBar progressBar = this.status.download.progressBar;
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "status.progressBar");
    progressBar.setIndeterminate(true);
  }
}
