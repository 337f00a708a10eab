/*
 * Runs as the end action of the downward slide in TabManager.goBack and detaches the view from the
 * host, while the view keeps its entry in tabs.
 */
package br.marcelo.monumentbrowser;

final class BackSlideRemover implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    BackSlideRemover(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        manager.host.removeView(tab);
    }
}
