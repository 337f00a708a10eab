/*
 * Enables popout. On API 23 or later, when overlay permission is missing, it first opens the
 * system overlay permission screen for this package.
 */
package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

final class RequestOverlayPermissionRunnable implements Runnable {
    private MainActivity activity;

    RequestOverlayPermissionRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.activity)) {
            this.activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.activity.getPackageName())), 0);
        }
        // Popout is enabled whether or not the permission is granted, because the settings screen
        // is started but not awaited.
        HostActions.setPopoutEnabled(true);
    }
}
