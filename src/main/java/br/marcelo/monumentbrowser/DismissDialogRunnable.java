/*
 * Runnable that dismisses the DialogView given at construction each time it runs.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

public final class DismissDialogRunnable implements Runnable {
    private DialogView dialog;

    public final void run() {
        dialog.dismiss();
    }

    DismissDialogRunnable(DialogView dialog) {
        this.dialog = dialog;
    }
}
