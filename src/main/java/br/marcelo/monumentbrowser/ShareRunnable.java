/*
 * Share option of the file popup: it calls the activity's shareFile with the file and an empty
 * string, then dismisses the popup.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class ShareRunnable implements Runnable {
    ShareRunnable(FileLongClickListener owner, DialogView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainActivity activity = owner.itemView.getXcontext();
        activity.shareFile(owner.file, "");
        dialog.dismiss();
    }

    private FileLongClickListener owner;
    private DialogView dialog;
}
