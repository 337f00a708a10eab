/*
 * Sets a download's title text to the current value of a shared reference, on the thread where it
 * is run.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.StyledTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class StatusTextUpdater implements Runnable {
   
    private DownloadRunnable owner;
    private Ref.ObjectRef value;
   
    @Override
    public final void run() {
        StyledTextView titleView = this.owner.download.titleView;
        Intrinsics.checkExpressionValueIsNotNull(titleView, "status.titleView");
        // The value is read when run executes, not when the task is built, so the latest value is
        // shown; it is cast to String.
        titleView.setText((String) this.value.element);
    }

    StatusTextUpdater( DownloadRunnable owner,  Ref.ObjectRef value) {
        this.owner = owner;
        this.value = value;
    }
}
