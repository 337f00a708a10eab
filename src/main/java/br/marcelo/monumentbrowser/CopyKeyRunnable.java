/*
 * Copies the given key to the clipboard through the activity and then dismisses the dialog it was
 * started from.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class CopyKeyRunnable implements Runnable {

    private DialogView callback;
    private String key;
    private MainActivity activity;

    CopyKeyRunnable(MainActivity activity, String key, DialogView callback) {
        this.activity = activity;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        activity.copyToClipboard(key);
        callback.dismiss();
    }
}
