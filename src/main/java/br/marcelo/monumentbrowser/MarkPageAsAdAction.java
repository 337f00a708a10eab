/*
 * Page-menu action that closes the menu, then shows the needspro message if the activity is
 * limited. Otherwise it appends the current page's host to HostActions as a custom rule.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

import kotlin.jvm.internal.Intrinsics;

final class MarkPageAsAdAction implements Runnable {
    private PageMenuBuilder owner;

    MarkPageAsAdAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.menu.getDismissAction().run();
        if (this.owner.tab.activity.isLimited()) {
            String string = this.owner.tab.activity.getString(R.string.needspro);
            ConstraintLayout constraintLayout = this.owner.tab.activity.getRootLayout();
            if (constraintLayout == null) {
                Intrinsics.throwNpe();
            }
            DialogView.showMessage(string, (ViewGroup) constraintLayout);
            return;
        }
        try {
            Uri uri;
            // A non-null pendingTitle is parsed as the page URL. Otherwise the web view URL is
            // used, after being passed through MenuBuilder.resolveTitle.
            String pendingTitle = this.owner.tab.webView.pendingTitle;
            if (pendingTitle == null) {
                BrowserTab browserTab = this.owner.tab;
                BrowserWebView browserWebView = owner.tab.webView;
                Intrinsics.checkExpressionValueIsNotNull(browserWebView, "tab.web");
                uri = Uri.parse(MenuBuilder.resolveTitle(browserTab, browserWebView.getUrl()));
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(xurl)");
            } else {
                uri = Uri.parse(pendingTitle);
                Intrinsics.checkExpressionValueIsNotNull((Object) uri, "Uri.parse(INIT_URL)");
            }
            HostActions.appendCustomRule(uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
