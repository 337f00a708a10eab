/*
 * Clears the WebView cache, including disk files, through a temporary WebView that is destroyed
 * right after. The WebView cache is per application.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebView;

final class ClearWebViewCacheTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        WebView webView = new WebView(this.activity.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }

    ClearWebViewCacheTask(MainActivity activity) {
        this.activity = activity;
    }
}
