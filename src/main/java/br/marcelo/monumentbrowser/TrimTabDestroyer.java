/*
 * Posted to the UI thread by TabManager.trimTo for each view dropped from the head; it stops
 * loading, then destroys the view.
 */
package br.marcelo.monumentbrowser;

final class TrimTabDestroyer implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    TrimTabDestroyer(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        this.tab.stopLoading();
        this.tab.destroy();
    }
}
