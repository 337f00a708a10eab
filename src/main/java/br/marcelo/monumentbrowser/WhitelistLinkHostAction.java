/*
 * Link-menu action that closes the menu, then adds the link's host to the HostActions whitelist.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

final class WhitelistLinkHostAction implements Runnable {
    private LinkContextMenu owner;

    WhitelistLinkHostAction(LinkContextMenu linkContextMenu) {
        this.owner = linkContextMenu;
    }

    public final void run() {
        this.owner.menu.getDismissAction().run();
        try {
            Uri uri = Uri.parse(this.owner.url);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
            String host = uri.getHost();
            // Links without a host, such as mailto: or javascript: URLs, add nothing.
            if (host == null) {
                return;
            }
            HostActions.appendToWhitelist(host);
        } catch (Exception e) {
            // Other errors are printed and dropped after the menu has closed.
            e.printStackTrace();
        }
    }
}
