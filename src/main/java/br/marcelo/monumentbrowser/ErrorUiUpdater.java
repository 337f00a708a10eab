/*
 * Switches a download's UI into its error state and is posted to the UI thread from the catch
 * block in HlsDownloadTask.download. It cancels the notification, shows the error text and an
 * error notification, fills the progress bar and reveals the status container. It then relabels
 * the resume button as restart and installs the two click listeners. Both listeners read the
 * notifier through one shared ObjectRef, and dirRef carries the cleanup Runnable that they run.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.StyledTextView;
import kotlin.jvm.internal.Ref;

final class ErrorUiUpdater implements Runnable {
        
        final public void run() {
            // Wrapping the notifier in an ObjectRef lets both listeners created below read the
            // same object.
            Ref.ObjectRef itemRef = new Ref.ObjectRef();
            itemRef.element = task.getStatus();
            ((DownloadNotifier)itemRef.element).cancelNotification((Context)MainActivityHolder.activity);
            
            StyledTextView statusText = ((DownloadNotifier)itemRef.element).statusText;
            statusText.setText((CharSequence)task.getActivity().getString(R.string.downloading_error));
            ((DownloadNotifier)itemRef.element).notifyOnUi(((DownloadNotifier)itemRef.element).errorLabel, task.getFile().getName(), 0, null, (Context)task.getActivity());
            ProgressBar progressBar = ((DownloadNotifier)itemRef.element).progressBar;
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(100);
            ViewGroup statusContainer = ((DownloadNotifier)itemRef.element).statusContainer;
            statusContainer.setVisibility(View.VISIBLE);
            (((DownloadNotifier)itemRef.element).resumeButton).setTitle(task.getActivity().getString(R.string.restart));
            ((DownloadNotifier)itemRef.element).cancelButton.setOnClickListener((android.view.View.OnClickListener)(new RetryClickListener(this, itemRef)));
            ((DownloadNotifier)itemRef.element).resumeButton.setOnClickListener((android.view.View.OnClickListener)(new ResumeClickListener(this, itemRef)));
        }
    
        final HlsDownloadTask task;
        /**
         * Holds the DirCleaner built in download, which deletes that download's scratch folder
         * when run.
         */
        final Ref.ObjectRef dirRef;
    
        ErrorUiUpdater(HlsDownloadTask task, Ref.ObjectRef dirRef) {
            this.task = task;
            this.dirRef = dirRef;
        }
    
}
