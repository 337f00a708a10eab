/*
 * Reloads the intercepted request's URL in the given view with one extra header: Referer set to
 * the search URL. The request's own headers are not carried over.
 */
package br.marcelo.monumentbrowser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.HashMap;

final class LoadWithReferrerRunnable implements Runnable {
    private TabWebViewClient owner;
    private WebView view;
    private WebResourceRequest request;

    LoadWithReferrerRunnable(TabWebViewClient client, WebView view, WebResourceRequest request) {
        this.owner = client;
        this.view = view;
        this.request = request;
    }

    @Override
    public final void run() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(AppConstants.HEADER_REFERER, SearchEngines.googleSearch);
        this.view.loadUrl(this.request.getUrl().toString(), headers);
    }
}
