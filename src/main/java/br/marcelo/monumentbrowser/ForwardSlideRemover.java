/*
 * Runs as the end action of the upward slide in TabManager.goForward and detaches the view from
 * the host; its entry stays in tabs.
 */
package br.marcelo.monumentbrowser;

final class ForwardSlideRemover implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    ForwardSlideRemover(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        manager.host.removeView(tab);
    }
}
