/*
 * Click handler for the cancel button of a failed download. It runs the action already stored on
 * that button, then runs the cleaner kept in the ErrorUiUpdater's dirRef, which deletes the
 * download's scratch folder.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;
import kotlin.jvm.internal.Ref;

final class RetryClickListener implements View.OnClickListener {
        
        public final void onClick(View it) {
            RunnableHolder action = ((DownloadNotifier)this.itemRef.element).cancelButton.clickAction;
            action.run();
            ((Runnable)this.parent.dirRef.element).run();
        }
    
        private ErrorUiUpdater parent;
    
        private Ref.ObjectRef itemRef;
    
        RetryClickListener(ErrorUiUpdater parent, Ref.ObjectRef itemRef) {
            this.parent = parent;
            this.itemRef = itemRef;
        }
    
}
