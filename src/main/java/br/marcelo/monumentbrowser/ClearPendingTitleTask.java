/*
 * Posted by PageWebViewClient three minutes after it arms its watchdog; clears the tab's
 * pendingTitle so a later navigation can arm it again, unless the client has detached.
 */
package br.marcelo.monumentbrowser;

final class ClearPendingTitleTask implements Runnable {
    private PageWebViewClient client;

    ClearPendingTitleTask(PageWebViewClient pageWebViewClient) {
        this.client = pageWebViewClient;
    }

    @Override
    public final void run() {
        try {
            if (!client.stopped && client.attachedTab != null) {
                client.attachedTab.webView.pendingTitle = null;
            }
        } catch (Exception unused) {
        }
    }
}
