/*
 * Menu action that closes the popup and asks for confirmation before deleting the row's file. On
 * confirmation, DeleteConfirmedRunnable takes over and reaches the row through the view field.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

final class DeleteConfirmRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileEntryView view;
    private DialogView popup;

    DeleteConfirmRunnable(FileEntryView argParent, DialogView argClosePopup)
    {
        view = argParent;
        popup = argClosePopup;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        // The menu is dismissed first so it is not left open behind the confirm dialog, whose
        // message is the delete text followed by the row's title.
        popup.dismiss();
        DialogView.confirm(view.getContext().getString(R.string.delete_file) + " " + view.titleView.getText(),
                new DeleteConfirmedRunnable(this), view.activity.getRootLayout());
    }
}
