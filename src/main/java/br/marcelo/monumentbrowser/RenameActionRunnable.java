/*
 * Edit option of the folder menu. It dismisses the popup, then opens the title input, whose
 * callback renames the file on disk.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class RenameActionRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private DialogView popup;
    private FileEntryView view;

    RenameActionRunnable(FileEntryView view, DialogView popup)
    {
        this.view = view;
        this.popup = popup;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run()
    {
        popup.dismiss();
        FileEntryView.showRenameDialog(view);
    }
}
