/*
 * Click handler for a download row. It closes the media inspector if it is open, then opens the
 * download menu for the row's URL with the row's title text, the current tab's user agent and the
 * stored referer.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.webkit.WebSettings;

import com.weldedex.ui.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

final class DownloadRowClickListener implements View.OnClickListener {
    private MainActivity activity;
    private StyledTextView titleView;
    private String url;
    private String referer;

    @Override
    public void onClick(View view) {
        if (this.activity.getMediaInspector() != null) {
            this.activity.toggleMediaInspector();
        }

        // The title is read from the view at click time, so the menu gets whatever text the row
        // shows now.
        String inputText = this.titleView.getText().toString();
        BrowserTab tab = this.activity.getCurrentTab();
        // A current tab is required. Without one, a NullPointerException is thrown and no menu
        // opens.
        if (tab == null) {
            Intrinsics.throwNpe();
        }

        BrowserWebView webView = tab.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "CurrentWebView!!.web");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "CurrentWebView!!.web.settings");
        // The user agent comes from the current tab's WebView settings. The two null arguments are
        // passed as they stand between it and the referer.
        this.activity.showDownloadMenu(inputText, this.url, settings.getUserAgentString(), null, null, this.referer);
    }

    DownloadRowClickListener(MainActivity activity, StyledTextView titleView, String url, String referer) {
        this.activity = activity;
        this.titleView = titleView;
        this.url = url;
        this.referer = referer;
    }
}
