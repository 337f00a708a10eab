/*
 * Opens a new tab through the activity, passing the option row as the view, and then dismisses the
 * dialog that holds the row.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;

final class PendingActionRunner implements Runnable {

    private MainActivity activity;
    private OptionRow view;
    private DialogView callback;

    PendingActionRunner(MainActivity activity, OptionRow view, DialogView callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        activity.openNewTab((View) view);
        callback.dismiss();
    }
}
