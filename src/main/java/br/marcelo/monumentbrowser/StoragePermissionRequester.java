/*
 * Asks for read and write external storage with request code 1, only on Android 6.0 (M) and later,
 * where these are runtime permissions; on older versions run does nothing.
 */
package br.marcelo.monumentbrowser;

import android.Manifest;
import android.content.Context;
import android.os.Build;

final class StoragePermissionRequester implements Runnable {
    private Context context;

    @Override
    public void run() {
        MainActivity host = (MainActivity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            host.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    StoragePermissionRequester(Context ctx) {
        this.context = ctx;
    }
}
