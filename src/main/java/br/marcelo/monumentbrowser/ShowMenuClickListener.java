package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Runs showHomeMenu with its default argument.
 */
final class ShowMenuClickListener implements View.OnClickListener {
    private MainActivity activity;

    public final void onClick(View it) {
        // The first argument is left at its default, null.
        activity.showHomeMenu((String)null);
    }

    ShowMenuClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
