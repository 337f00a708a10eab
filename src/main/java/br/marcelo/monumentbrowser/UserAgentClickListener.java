package br.marcelo.monumentbrowser;

import android.view.View;
import android.webkit.WebSettings;

import com.weldedex.ui.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

final class UserAgentClickListener implements View.OnClickListener {
    private MainActivity activity;
    private StyledTextView urlInput;
    private String target;
    private String extra;

    @Override
    public void onClick(View view) {
        if (this.activity.getBackButton() != null) {
            this.activity.toggleMediaInspector();
        }

        MainActivity activity = this.activity;
        String inputText = this.urlInput.getText().toString();
        String target = this.target;
        BrowserTab tab = this.activity.getCurrentTab();
        if (tab == null) {
            Intrinsics.throwNpe();
        }

        BrowserWebView webView = tab.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "CurrentWebView!!.web");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "CurrentWebView!!.web.settings");
        activity.showDownloadMenu(inputText, target, settings.getUserAgentString(), null, null, this.extra);
    }

    UserAgentClickListener(MainActivity activity, StyledTextView urlInput, String target, String extra) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.target = target;
        this.extra = extra;
    }
}
