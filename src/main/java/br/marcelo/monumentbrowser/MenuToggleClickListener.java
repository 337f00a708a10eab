package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * A tap around the files side panel closes it (toggleMenu on an open panel).
 */
final class MenuToggleClickListener implements View.OnClickListener {
    private MainActivity activity;

    MenuToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Null passes no extension, unlike RestoreBackupRunnable, which passes FLUXO_EXT to the
        // same call.
        this.activity.toggleMenu((String) null);
    }
}
