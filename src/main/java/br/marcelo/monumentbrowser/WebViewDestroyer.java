/*
 * Tears down the hidden popup WebView in three steps: removing child views, stopping loading, then
 * destroying it. Each step has its own try, so one failure does not skip the rest.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebView;

final class WebViewDestroyer implements Runnable {
    private CreateHiddenWebViewRunnable owner;
    private WebView webView;

    WebViewDestroyer(CreateHiddenWebViewRunnable owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            this.webView.removeAllViews();
        }
        catch (Exception ignored) {}
        try {
            this.webView.stopLoading();
        }
        catch (Exception ignored) {}
        try {
            this.webView.destroy();
        }
        catch (Exception ignored) {}
    }
}
