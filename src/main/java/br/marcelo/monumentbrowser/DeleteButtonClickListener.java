/*
 * Closes a tab from its delete button: it hides the tab at once, detaches the tab bar owner's
 * overlay, then closes the tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class DeleteButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // An exception at any step is swallowed, so the steps after it are skipped without notice.
        try {
            tab.setAlpha(0.0f);
            BrowserTab.detachOverlay(tab.tabBar.owner);
            tab.closeTab();
        } catch (Exception e) {}
    }

    DeleteButtonClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
