package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.StyledTextView;

final class ErrorUiUpdater implements Runnable {
        
        final public void run() {
            a.c.b.h itemRef = new a.c.b.h();
            itemRef.a = task.getStatus();
            ((DownloadItem)itemRef.a).cancelNotification((Context)MainActivityHolder.activity);
            
            StyledTextView statusText = ((DownloadItem)itemRef.a).statusText;
            statusText.setText((CharSequence)task.getActivity().getString(R.string.downloading_error));
            ((DownloadItem)itemRef.a).notifyOnUi(((DownloadItem)itemRef.a).currentHost, task.getFile().getName(), 0, null, (Context)task.getActivity());
            ProgressBar progressBar = ((DownloadItem)itemRef.a).progressBar;
            progressBar.setIndeterminate(false);
            ProgressBar progressBar1 = ((DownloadItem)itemRef.a).progressBar;
            progressBar1.setMax(100);
            ProgressBar progressBar2 = ((DownloadItem)itemRef.a).progressBar;
            progressBar2.setProgress(100);
            ViewGroup statusContainer = ((DownloadItem)itemRef.a).statusContainer;
            statusContainer.setVisibility(0);
            (((DownloadItem)itemRef.a).downloadDialog).setButtonText(task.getActivity().getString(R.string.restart));
            ((DownloadItem)itemRef.a).retryDialog.setOnClickListener((android.view.View.OnClickListener)(new RetryClickListener(this, itemRef)));
            ((DownloadItem)itemRef.a).downloadDialog.setOnClickListener((android.view.View.OnClickListener)(new ResumeClickListener(this, itemRef)));
        }
    
        final DownloadTask2 task;
        final a.c.b.h dirRef;
    
        ErrorUiUpdater(DownloadTask2 task, a.c.b.h dirRef) {
            this.task = task;
            this.dirRef = dirRef;
        }
    
}
