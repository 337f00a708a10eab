package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Runs setupApp with its default argument.
 */
final class ShowMenuClickListener implements View.OnClickListener {
    private MainActivity activity;

    public final void onClick(View it) {
        // Mask 1 tells setupApp to use the default for the null first argument.
        MainActivity.setupApp$default(activity, (String)null, 1, (Object)null);
    }

    ShowMenuClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
