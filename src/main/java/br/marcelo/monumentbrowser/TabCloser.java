/*
 * Posted to the UI thread by TabListUpdater; it closes the tab and swallows any exception closeTab
 * throws.
 */
package br.marcelo.monumentbrowser;

final class TabCloser implements Runnable {
    private TabListUpdater parent;
    private BrowserTab tab;

    TabCloser(TabListUpdater parent, BrowserTab tab) {
        this.parent = parent;
        this.tab = tab;
    }

    @Override
    public final void run() {
        try {
            tab.closeTab();
        } catch (Exception e) {
        }
    }
}
