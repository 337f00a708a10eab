/*
 * A WebChromeClient whose only override ignores progress reports, so no progress UI is driven
 * while it is installed.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SimpleChromeClient extends WebChromeClient {
    private BrowserWebView browser;

    SimpleChromeClient(BrowserWebView browserWebView) {
        this.browser = browserWebView;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
    }
}
