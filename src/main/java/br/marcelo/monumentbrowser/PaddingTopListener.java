/*
 * Does the same padding update but holds the tab directly: each value becomes the top padding and
 * the other sides become 0.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.ValueListener;

final class PaddingTopListener implements ValueListener {

    @Override
    public final void onValue(int it) {
        tab.setPadding(0, it, 0, 0);
    }

    PaddingTopListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
