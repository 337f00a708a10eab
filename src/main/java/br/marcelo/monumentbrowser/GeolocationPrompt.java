/*
 * Shows a confirm/cancel dialog over the tab asking whether the page's origin may use location.
 * Confirm runs GeolocationAllowRunnable and cancel runs GeolocationDenyRunnable. Both answer the
 * WebView callback and record the origin in a set. origin is the text shown and stored, while
 * permissionOrigin is the value the callback is answered for.
 */
package br.marcelo.monumentbrowser;

import android.webkit.GeolocationPermissions;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

final class GeolocationPrompt implements Runnable {
    final String origin;
    private BrowserChromeClient owner;
    final GeolocationPermissions.Callback callback;
    final String permissionOrigin;

    GeolocationPrompt(BrowserChromeClient chromeClient, String origin,
                      GeolocationPermissions.Callback callback, String permissionOrigin) {
        owner = chromeClient;
        this.origin = origin;
        this.callback = callback;
        this.permissionOrigin = permissionOrigin;
    }

    @Override
    public final void run() {
        DialogView.showDialog(
            this.owner.tab.activity.getString(R.string.location_access),
            null,
            this.origin,
            this.owner.tab.activity.getString(R.string.confirm),
            this.owner.tab.activity.getString(R.string.cancel),
            new GeolocationAllowRunnable(this),
            new GeolocationDenyRunnable(this),
            true,
            this.owner.tab.tabParent,
            null,
            0
        );
    }
}
