/*
 * Page-menu action that closes the menu, then whitelists the host of the current page. It first
 * passes the web view URL through MenuBuilder.resolveTitle.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

final class WhitelistHostAction implements Runnable {
    private PageMenuBuilder owner;

    WhitelistHostAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.menu.getDismissAction().run();
        try {
            BrowserTab browserTab = this.owner.tab;
            BrowserWebView browserWebView = owner.tab.webView;
            Uri uri = Uri.parse(MenuBuilder.resolveTitle(browserTab, browserWebView.getUrl()));
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(xurl)");
            HostActions.appendToWhitelist(uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
