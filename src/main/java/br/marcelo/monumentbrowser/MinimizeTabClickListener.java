/*
 * Minimize button handler: a tap calls minimizeTab on the tab it was built with.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class MinimizeTabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        tab.minimizeTab();
    }

    MinimizeTabClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
