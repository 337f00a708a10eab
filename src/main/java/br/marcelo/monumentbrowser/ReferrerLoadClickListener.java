/*
 * Click handler that closes the media inspector if it is open, then loads the stored URL in the
 * current tab with a referer header set to that tab's current page URL.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

final class ReferrerLoadClickListener implements View.OnClickListener {
    private MainActivity activity;
    private String url;

    @Override
    public void onClick(View view) {
        if (this.activity.getMediaInspector() != null) {
            this.activity.toggleMediaInspector();
        }

        // With no current tab, nothing is loaded.
        if (this.activity.getCurrentTab() != null) {
            Map headers = new HashMap();
            String referer = AppConstants.HEADER_REFERER;
            Intrinsics.checkExpressionValueIsNotNull(referer, "XStrings.referer");
            BrowserTab tab = this.activity.getCurrentTab();
            if (tab == null) {
                Intrinsics.throwNpe();
            }

            BrowserWebView webView = tab.webView;
            Intrinsics.checkExpressionValueIsNotNull(webView, "CurrentWebView!!.web");
            // A tab with no page URL makes the next check throw, so the click fails before
            // loading.
            String currentUrl = webView.getUrl();
            Intrinsics.checkExpressionValueIsNotNull(currentUrl, "CurrentWebView!!.web.url");
            headers.put(referer, currentUrl);
            BrowserTab loadTab = this.activity.getCurrentTab();
            if (loadTab == null) {
                Intrinsics.throwNpe();
            }

            // The current tab is looked up again. The headers map holds only the referer entry.
            loadTab.webView.loadUrl(this.url, headers);
        }

    }

    ReferrerLoadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
