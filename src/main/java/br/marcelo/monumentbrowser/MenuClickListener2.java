package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Opens the status panel on a new thread on each click; nothing stops several panels starting at
 * once.
 */
final class MenuClickListener2 implements View.OnClickListener {
    final StatusItem menu;

    MenuClickListener2(StatusItem menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        (new Thread(new StatusPanel(this))).start();
    }
}
