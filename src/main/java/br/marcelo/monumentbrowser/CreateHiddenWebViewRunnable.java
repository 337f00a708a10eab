/*
 * Answers a page's new-window request with a throwaway WebView that has JavaScript off, blanks
 * every request and refuses navigation. The view is destroyed 500 ms after it is handed back
 * through the request's transport message.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CreateHiddenWebViewRunnable implements Runnable {
    private NewWindowRequest wrapper;

    CreateHiddenWebViewRunnable(NewWindowRequest wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        final WebView webView = new WebView(this.wrapper.owner.tab.activity);
        webView.onResume();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(new HiddenWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        ((WebView.WebViewTransport)this.wrapper.message.obj).setWebView(webView);
        // Sending the message returns the transport to WebView, which binds the popup to this
        // hidden view.
        this.wrapper.message.sendToTarget();
        this.wrapper.owner.tab.activity.postDelayedAction(new WebViewDestroyer(this, webView), 500L);
    }

}
