/*
 * Loads the stored URL in the tab controller's current view, which is not necessarily the view
 * whose client posted it.
 */
package br.marcelo.monumentbrowser;

final class LoadUrlRunnable implements Runnable {
    private TabWebViewClient owner;
    private String url;

    LoadUrlRunnable(TabWebViewClient client, String url) {
        this.owner = client;
        this.url = url;
    }

    @Override
    public final void run() {
        this.owner.tab.tabController.getCurrentTab().loadUrl(this.url);
    }
}
