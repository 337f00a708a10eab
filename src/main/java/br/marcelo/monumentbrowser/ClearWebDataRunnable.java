/*
 * Clears the web cache and all stored geolocation permissions. When a tab is open, it also clears
 * that tab's WebView cache, including disk files.
 */
package br.marcelo.monumentbrowser;

import android.webkit.GeolocationPermissions;
import kotlin.jvm.internal.Intrinsics;

final class ClearWebDataRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    ClearWebDataRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        this.parent.owner.activity.clearWebCache();
        GeolocationPermissions.getInstance().clearAll();
        if (this.parent.owner.activity.getCurrentTab() != null) {
            // The tab is fetched again after the null check; the throwNpe guard is reached only if
            // this second call returns null.
            BrowserTab currentTab = this.parent.owner.activity.getCurrentTab();
            if (currentTab == null) {
                Intrinsics.throwNpe();
            }
            currentTab.webView.clearCache(true);
        }
    }
}
