/*
 * Takes a script result and builds the tab's reader bar from it.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class ReaderBarCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object result) {
        // Script results arrive JSON-quoted, so every quote is removed and underscores become
        // hyphens; a quoted en_US becomes en-US.
        String decoded = ((String) result).replace("\"", "").replace("_", "-");
        BrowserTab.buildReaderBar(tab, decoded);
    }

    ReaderBarCallback(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
