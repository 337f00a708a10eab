/*
 * Link-menu action that closes the menu, then shows the needspro message if the activity is
 * limited. Otherwise it appends to HostActions a custom rule built from the link URL and the
 * current page URL. The rule names the link host, prefixed by the page host when the two hosts
 * differ, followed by the link's path and query.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

import kotlin.jvm.internal.Intrinsics;

final class MarkLinkAsAdAction implements Runnable {
    private LinkContextMenu owner;

    MarkLinkAsAdAction(LinkContextMenu linkContextMenu) {
        this.owner = linkContextMenu;
    }

    public final void run() {
        // The menu closes before the limited check, so it closes in both outcomes.
        this.owner.menu.getDismissAction().run();
        if (this.owner.tab.activity.isLimited()) {
            String string = this.owner.tab.activity.getString(R.string.needspro);
            ConstraintLayout constraintLayout = this.owner.tab.activity.getRootLayout();
            if (constraintLayout == null) {
                Intrinsics.throwNpe();
            }
            DialogView.showMessage(string, constraintLayout);
            return;
        }
        Uri uri = Uri.parse(this.owner.url);
        BrowserWebView browserWebView = owner.tab.webView;
        // The current page URL decides which rule form is used.
        Uri tabUri = Uri.parse(browserWebView.getUrl());
        try {
            Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
            String host = uri.getHost();
            Intrinsics.checkExpressionValueIsNotNull(tabUri, "tab_uri");
            // Same host: rule for the link's path; otherwise the rule is scoped to the current page's host
            if (host.equals(tabUri.getHost())) {
                String path;
                if (uri.getQuery() == null) {
                    path = uri.getPath();
                    // Paths of two characters or fewer, such as / or /a, are dropped, so the rule
                    // carries no path.
                    if (path == null || path.length() <= 2) {
                        path = "";
                    } else {
                        StringBuilder pathBuilder = new StringBuilder(" ");
                        pathBuilder.append(path);
                        path = pathBuilder.toString();
                    }
                } else {
                    // With a query, the path and query are kept together, e.g. " /ads?id=3"; the
                    // short-path drop does not apply here.
                    StringBuilder queryBuilder = new StringBuilder(" ");
                    queryBuilder.append(uri.getPath());
                    queryBuilder.append("?");
                    queryBuilder.append(uri.getQuery());
                    path = queryBuilder.toString();
                }
                StringBuilder ruleBuilder = new StringBuilder("!");
                ruleBuilder.append(uri.getHost());
                ruleBuilder.append(" :");
                ruleBuilder.append(path);
                HostActions.appendCustomRule(ruleBuilder.toString());
            } else {
                String path;
                if (uri.getQuery() == null) {
                    path = uri.getPath();
                    if (path == null || path.length() <= 2) {
                        path = "";
                    } else {
                        StringBuilder pathBuilder = new StringBuilder(" ");
                        pathBuilder.append(path);
                        path = pathBuilder.toString();
                    }
                } else {
                    StringBuilder queryBuilder = new StringBuilder(" ");
                    queryBuilder.append(uri.getPath());
                    queryBuilder.append("?");
                    queryBuilder.append(uri.getQuery());
                    path = queryBuilder.toString();
                }
                StringBuilder ruleBuilder = new StringBuilder("!");
                ruleBuilder.append(tabUri.getHost());
                ruleBuilder.append(" : ");
                ruleBuilder.append(uri.getHost());
                ruleBuilder.append(path);
                HostActions.appendCustomRule(ruleBuilder.toString());
            }
        } catch (Exception e) {
            // If building the rule throws, for example when the link has no host so host.equals
            // fails, the bare link host value is appended instead.
            Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
            HostActions.appendCustomRule(uri.getHost());
        }
    }
}
