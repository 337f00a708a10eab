package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Dismisses the dialog when run.
 */
public final class CallbackRunner implements Runnable {
    private DialogView callback;

    public final void run() {
        callback.dismiss();
    }

    CallbackRunner(DialogView callback) {
        this.callback = callback;
    }
}
