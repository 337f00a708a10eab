/*
 * Remove option of the file popup: it passes the file and a RemoveAnimationRunnable to the
 * activity's delete confirmation, then dismisses the popup.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class RemoveRunnable implements Runnable {

    @Override
    public final void run() {
        owner.itemView.getXcontext().confirmDeleteFile(owner.file, new RemoveAnimationRunnable(this));
        dialog.dismiss();
    }

    RemoveRunnable(FileLongClickListener owner, DialogView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * This field is package-visible so the animation step can reach the row and file.
     */
    final FileLongClickListener owner;
    private DialogView dialog;
}
