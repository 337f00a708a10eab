package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Clears the tab's children when the tab card is tapped.
 */
final class TabCardClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the held tab is acted on.
        tab.clearChildren();
    }

    TabCardClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
