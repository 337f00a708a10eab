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
            Ref.ObjectRef itemRef = new Ref.ObjectRef();
            itemRef.element = task.getStatus();
            ((DownloadItem)itemRef.element).cancelNotification((Context)MainActivityHolder.activity);
            
            StyledTextView statusText = ((DownloadItem)itemRef.element).statusText;
            statusText.setText((CharSequence)task.getActivity().getString(R.string.downloading_error));
            ((DownloadItem)itemRef.element).notifyOnUi(((DownloadItem)itemRef.element).currentHost, task.getFile().getName(), 0, null, (Context)task.getActivity());
            ProgressBar progressBar = ((DownloadItem)itemRef.element).progressBar;
            progressBar.setIndeterminate(false);
            ProgressBar progressBar1 = ((DownloadItem)itemRef.element).progressBar;
            progressBar1.setMax(100);
            ProgressBar progressBar2 = ((DownloadItem)itemRef.element).progressBar;
            progressBar2.setProgress(100);
            ViewGroup statusContainer = ((DownloadItem)itemRef.element).statusContainer;
            statusContainer.setVisibility(0);
            (((DownloadItem)itemRef.element).downloadDialog).setButtonText(task.getActivity().getString(R.string.restart));
            ((DownloadItem)itemRef.element).retryDialog.setOnClickListener((android.view.View.OnClickListener)(new RetryClickListener(this, itemRef)));
            ((DownloadItem)itemRef.element).downloadDialog.setOnClickListener((android.view.View.OnClickListener)(new ResumeClickListener(this, itemRef)));
        }
    
        final DownloadTask2 task;
        final Ref.ObjectRef dirRef;
    
        ErrorUiUpdater(DownloadTask2 task, Ref.ObjectRef dirRef) {
            this.task = task;
            this.dirRef = dirRef;
        }
    
}
