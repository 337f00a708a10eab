package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;

final class RetryClickListener implements View.OnClickListener {
        
        public final void onClick(View it) {
            RunnableHolder action = ((DownloadItem)this.itemRef.a).retryDialog.action;
            action.run();
            ((Runnable)this.parent.dirRef.a).run();
        }
    
        private ErrorUiUpdater parent;
    
        private a.c.b.h itemRef;
    
        RetryClickListener(ErrorUiUpdater parent, a.c.b.h itemRef) {
            this.parent = parent;
            this.itemRef = itemRef;
        }
    
}
