package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Clears the tab's children when the control button is tapped.
 */
final class ControlButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        tab.clearChildren();
    }

    ControlButtonClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
