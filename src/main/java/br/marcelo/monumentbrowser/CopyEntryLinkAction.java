package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class CopyEntryLinkAction implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private FileEntryView view;
    private DialogView popup;

    CopyEntryLinkAction(FileEntryView entryView, DialogView dialog)
    {
        view = entryView;
        popup = dialog;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        // The popup closes first, so it is gone even when the cast or the copy below fails.
        popup.dismiss();
        // Copies the row's link (setLink keeps it in the link field).
        try { ((MainActivity)view.getContext()).copyToClipboard(view.link); } catch (Exception e) { return; }
    }
}
