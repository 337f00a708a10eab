/*
 * Routes a navigation through a placeholder page. It marks the current view redirectPending with
 * the request URL and loads a tiny HTML page whose title is that URL, escaped. When the
 * placeholder finishes, TabWebViewClient.onPageFinished sees the flag and replaces the location
 * with the stored URL.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

final class ErrorPageRunnable implements Runnable {
    private TabWebViewClient owner;
    private WebResourceRequest request;

    ErrorPageRunnable(TabWebViewClient client, WebResourceRequest request) {
        this.owner = client;
        this.request = request;
    }

    @Override
    public final void run() {
        this.request.getRequestHeaders();

        // This is the tab controller's current view, which may differ from the client's own
        // webView used for the base URL.
        BrowserWebView webView = this.owner.tab.tabController.getCurrentTab();
        webView.redirectPending = true;
        webView.pendingUrl = this.request.getUrl().toString();

        String baseUrl = this.owner.webView.getUrl();
        boolean useAlt = HostActions.antiminersEnabled;
        // With antiminers on, placeholder pages loaded from the listed search-engine hosts take
        // the search URL as base instead of the current page URL.
        if (useAlt) {
            try {
                // Prefixing an empty string turns a null host into the text "null" instead of
                // throwing.
                String currentUrl = "" + Uri.parse(baseUrl).getHost();

                if (currentUrl.contains(".google.") || currentUrl.contains(".duckduckgo.")
                        || currentUrl.contains(".bing.") || currentUrl.contains(".vendorsite.")) {
                    baseUrl = SearchEngines.googleSearch;
                }
            } catch (Exception ex) {
            }
        }

        // htmlEncode keeps the URL from being parsed as markup inside the title.
        webView.loadDataWithBaseURL(baseUrl,
                "<html><title>" + TextUtils.htmlEncode(webView.pendingUrl) + "</title></html>",
                "text/html", "UTF-8", null);
    }
}
