/*
 * Expand button handler: a tap calls dockToMain on the tab it was built with.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class ExpandButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        tab.dockToMain();
    }

    ExpandButtonClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
