/*
 * Loads the stored URL in the tab's WebView on each click, sending the stored value as the extra
 * header named by AppConstants.HEADER_REFERER.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

final class UrlLoadClickListener implements View.OnClickListener {
    private String headerValue;
    private BrowserTab tab;
    private String url;

    @Override
    public final void onClick(View view) {
        // Built anew on each click, holding only that one header.
        Map headers = new HashMap();
        headers.put(AppConstants.HEADER_REFERER, headerValue);
        tab.webView.loadUrl(url, headers);
    }

    UrlLoadClickListener(String referer, BrowserTab tab, String url) {
        this.headerValue = referer;
        this.tab = tab;
        this.url = url;
    }
}
