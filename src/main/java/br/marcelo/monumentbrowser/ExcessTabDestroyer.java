/*
 * Posted to the UI thread by TabActivator for each view dropped ahead of the current one; it stops
 * loading, then destroys the view.
 */
package br.marcelo.monumentbrowser;

final class ExcessTabDestroyer implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    ExcessTabDestroyer(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        this.tab.stopLoading();
        this.tab.destroy();
    }
}
