package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class OpenLinkRunnable2 implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private FileEntryView view;
    private DialogView popup;

    OpenLinkRunnable2(FileEntryView argFileEntryView, DialogView argPopup)
    {
        view = argFileEntryView;
        popup = argPopup;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        popup.dismiss();
        // Copies the view tag, not the link field; a missing or non-String tag ends quietly with
        // nothing copied.
        try { ((MainActivity)view.getContext()).copyToClipboard((String) view.getTag()); } catch (Exception e) { return; }
    }
}
