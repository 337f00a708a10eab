package br.marcelo.monumentbrowser;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the stored rule for the page host captured when the menu was built.
 */
final class RevokePermissionAction implements Runnable {
    private PageMenuBuilder owner;

    RevokePermissionAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.menu.getDismissAction().run();
        Uri uri = Uri.parse(this.owner.url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
        // No catch, so a failure here propagates to the caller.
        HostActions.removeRule(uri.getHost());
    }
}
