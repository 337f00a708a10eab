/*
 * Answers a new-window request with a fresh tab. The activity creates the tab, which is then taken
 * back out of BrowserTab.openTabs, set to require a user gesture for media and given a
 * PageWebViewClient. Its WebView is then handed back through the transport message.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebView;

final class OpenNewTabRunnable implements Runnable {
    private NewWindowRequest wrapper;

    OpenNewTabRunnable(NewWindowRequest wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        BrowserTab browserTab = this.wrapper.owner.tab.activity.newTab();
        BrowserTab.openTabs.remove(browserTab);
        browserTab.webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        try {
            browserTab.webView.setWebViewClient(new PageWebViewClient(browserTab, browserTab.webView));
            ((WebView.WebViewTransport)this.wrapper.message.obj).setWebView(browserTab.webView);
            this.wrapper.message.sendToTarget();
        }
        catch (Exception ex) {
            // On failure the error is only logged, and the message is not sent.
            ex.printStackTrace();
        }
    }
}
