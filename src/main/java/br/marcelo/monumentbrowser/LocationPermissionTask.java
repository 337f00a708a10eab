/*
 * Enables the location dialog setting. Before that, on API 23 or later, it requests fine location
 * permission if the permission is not yet granted.
 */
package br.marcelo.monumentbrowser;

import android.os.Build;

final class LocationPermissionTask implements Runnable {
    private MainActivity activity;

    LocationPermissionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(Build.VERSION.SDK_INT >= 23 && !HostActions.checkFineLocationPermission(this.activity)) {
            String[] perms = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
            // Request code 1 is what the activity's permission result callback receives for this
            // request.
            this.activity.requestPermissions(perms, 1);
        }

        // Set whether or not the permission was requested or granted.
        HostActions.setAllowLocationDialog(true);
    }
}
