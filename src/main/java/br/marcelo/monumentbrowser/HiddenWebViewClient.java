/*
 * Client for the throwaway popup WebView. Every resource request gets BrowserWebView.emptyResponse
 * instead of network content, through both the request-based and the older URL-based callbacks.
 * Every URL load is cancelled by returning true, so the popup never shows a page.
 */
package br.marcelo.monumentbrowser;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HiddenWebViewClient extends WebViewClient {
    private CreateHiddenWebViewRunnable wrapper;

    HiddenWebViewClient(CreateHiddenWebViewRunnable wrapper) {
        this.wrapper = wrapper;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return BrowserWebView.emptyResponse();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return BrowserWebView.emptyResponse();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
