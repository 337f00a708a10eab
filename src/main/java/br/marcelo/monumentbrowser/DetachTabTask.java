package br.marcelo.monumentbrowser;

final class DetachTabTask implements Runnable {
    private PageWebViewClient client;

    DetachTabTask(PageWebViewClient pageWebViewClient) {
        this.client = pageWebViewClient;
    }

    @Override
    public final void run() {
        if (!client.stopped && client.tab2 != null) {
            // The tab on screen is never closed. Only a background tab is.
            if (client.tab2.activity.getCurrentTab() != client.tab2) {
                client.tab2.destroyed = false;
                client.tab2.closeTab();
                // Marked stopped so callbacks arriving after the close do nothing.
                client.stopped = true;
                client.tab2 = null;
            }
        }
    }
}
