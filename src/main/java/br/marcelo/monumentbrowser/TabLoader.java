/*
 * Posted to the UI thread by TabListUpdater for each live tab, to rebuild its web view through
 * BrowserTab.recreateWebView.
 */
package br.marcelo.monumentbrowser;

final class TabLoader implements Runnable {
    private TabListUpdater parent;
    private BrowserTab tab;

    TabLoader(TabListUpdater parent, BrowserTab tab) {
        this.parent = parent;
        this.tab = tab;
    }

    @Override
    public final void run() {
        BrowserTab.recreateWebView(tab);
    }
}
