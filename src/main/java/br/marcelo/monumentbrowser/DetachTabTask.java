/*
 * Posted by PageWebViewClient.scheduleDetach; closes the client's tab only if it is not the
 * activity's current tab, then marks the client stopped and drops its tab reference.
 */
package br.marcelo.monumentbrowser;

final class DetachTabTask implements Runnable {
    private PageWebViewClient client;

    DetachTabTask(PageWebViewClient pageWebViewClient) {
        this.client = pageWebViewClient;
    }

    @Override
    public final void run() {
        if (!client.stopped && client.attachedTab != null) {
            if (client.attachedTab.activity.getCurrentTab() != client.attachedTab) {
                client.attachedTab.destroyed = false;
                client.attachedTab.closeTab();
                client.stopped = true;
                client.attachedTab = null;
            }
        }
    }
}
