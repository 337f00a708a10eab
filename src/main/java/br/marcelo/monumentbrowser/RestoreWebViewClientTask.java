/*
 * Posted thirty seconds after PageWebViewClient arms its watchdog; if the client is still
 * attached, the web view gets back the client stored in its webViewClient field, replacing the
 * PageWebViewClient.
 */
package br.marcelo.monumentbrowser;

final class RestoreWebViewClientTask implements Runnable {
    private PageWebViewClient client;

    RestoreWebViewClientTask(PageWebViewClient pageWebViewClient) {
        this.client = pageWebViewClient;
    }

    @Override
    public final void run() {
        try {
            if (!client.stopped && client.attachedTab != null) {
                client.attachedTab.webView.setWebViewClient(client.attachedTab.webView.webViewClient);
            }
        } catch (Exception unused) {
        }
    }
}
