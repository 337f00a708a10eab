package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Shows the wrapped dialog when it runs.
 */
public final class PopupRunner implements Runnable {
    private DialogView popup;

    PopupRunner(DialogView dialogView) {
        this.popup = dialogView;
    }

    public final void run() {
        this.popup.show();
    }
}
