package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Asks for delete confirmation; only a confirmed delete runs the removal animation.
 */
final class RemoveRunnable implements Runnable {

    @Override
    public final void run() {
        RemoveAnimationRunnable animationRunnable = new RemoveAnimationRunnable(this);
        Runnable callback = (Runnable) animationRunnable;
        owner.itemView.getXcontext().confirmDeleteFile(owner.file, callback);
        // The menu is dismissed at once, before the confirmation is answered.
        dialog.dismiss();
    }

    RemoveRunnable(FileLongClickListener owner, DialogView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    final FileLongClickListener owner;
    private DialogView dialog;
}
