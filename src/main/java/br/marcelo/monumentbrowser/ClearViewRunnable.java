/*
 * Tears down an injected panel: it stops any speech, empties the layout, detaches it from the
 * address bar, then reloads the page.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

final class ClearViewRunnable implements Runnable {

    @Override
    public final void run() {
        BrowserTab.stopSpeech();
        layout.removeAllViews();
        // These null checks make a tab without an address bar or web view skip that step instead
        // of failing.
        if (tab.addressBar != null) {
            tab.addressBar.removeView(layout);
        }
        if (tab.webView != null) {
            tab.webView.reload();
        }
    }

    ClearViewRunnable(BrowserTab tab, LinearLayout layout) {
        this.tab = tab;
        this.layout = layout;
    }

    private BrowserTab tab;
    private LinearLayout layout;
}
