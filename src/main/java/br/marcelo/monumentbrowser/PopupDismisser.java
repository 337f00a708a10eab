package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Dismisses the wrapped dialog when it runs; the menu uses it as its dismiss action.
 */
public final class PopupDismisser implements Runnable {
    private DialogView popup;

    PopupDismisser(DialogView dialogView) {
        this.popup = dialogView;
    }

    /**
     * Every run dismisses the dialog given at construction.
     */
    public final void run() {
        this.popup.dismiss();
    }
}
