/*
 * A one-shot client: when the first page finishes, it puts back the browser's regular
 * WebViewClient and WebChromeClient from its webViewClient and webChromeClient fields.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SimpleWebViewClient extends WebViewClient {
    private BrowserWebView browser;

    SimpleWebViewClient(BrowserWebView browserWebView) {
        this.browser = browserWebView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        browser.setWebViewClient(browser.webViewClient);
        browser.setWebChromeClient(browser.webChromeClient);
    }
}
