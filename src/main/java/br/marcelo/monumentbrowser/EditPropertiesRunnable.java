/*
 * Edit option of the link-row menu. It closes the popup, then opens the name and URL fields dialog
 * through FileEntryView.editProperties.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class EditPropertiesRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private DialogView popup;
    private FileEntryView view;

    EditPropertiesRunnable(FileEntryView argMainView, DialogView argPopup)
    {
        view = argMainView;
        popup = argPopup;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        popup.dismiss();
        FileEntryView.editProperties(view);
    }
}
