/*
 * Rename option of the file popup: it opens a text input titled with the rename string and
 * prefilled with the current file name, and RenameCallback receives the result.
 */
package br.marcelo.monumentbrowser;


import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

final class RenameRunnable implements Runnable {
    RenameRunnable(FileLongClickListener owner, DialogView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainActivity activity = owner.itemView.getXcontext();
        String title = owner.itemView.getXcontext().getString(R.string.rename);
        String name = owner.file.getName();
        activity.showTextInputDialog(title, name, new RenameCallback(this));
        // The popup closes as soon as the input dialog is requested.
        dialog.dismiss();
    }

    final FileLongClickListener owner;
    private DialogView dialog;
}
