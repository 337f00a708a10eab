/*
 * Runs as the end action of TabManager.swapTab's fade and detaches the faded view from the host
 * container.
 */
package br.marcelo.monumentbrowser;

final class FadeOutRemover implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    FadeOutRemover(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        manager.host.removeView(tab);
    }
}
