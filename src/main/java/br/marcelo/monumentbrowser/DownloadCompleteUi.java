/*
 * Finishes the UI for a successful HLS download and is posted to the UI thread by
 * HlsDownloadTask.download. It removes the task's notifier from the shared download list and shows
 * the completion text. It fills the progress bar to 100 of 100, marks the item paused and posts a
 * completion notification for the output file. Finally it runs the notifier's dismiss action and
 * asks for the file to be scanned.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.widget.ProgressBar;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.StyledTextView;

final class DownloadCompleteUi implements Runnable {
        
        public final void run() {
            DownloadNotifier item = this.task.getStatus();

            DownloadUtils.downloadList.remove(item);
            StyledTextView statusText = item.statusText;
            statusText.setText((CharSequence)this.task.getActivity().getString(R.string.downloading_complete));
            ProgressBar progressBar = item.progressBar;
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(100);
            item.isPaused = true;
            item.notifyOnUi(this.task.getActivity().getString(R.string.downloading_complete), this.task.getFile().getName(), 0, this.task.getFile(), (Context)this.task.getActivity());
            item.dismissAction.run();
            DownloadUtilsKt.scanFile(this.task.getFile(), (Context)this.task.getActivity());
        }
    
        private HlsDownloadTask task;
    
        DownloadCompleteUi(HlsDownloadTask task) {
            this.task = task;
        }
    
}
