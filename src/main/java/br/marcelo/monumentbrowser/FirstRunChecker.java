/*
 * Waits 2.3 seconds, then, if the exempt_first_run_1 flag file is missing from the app's files
 * directory, posts the permission dialog to the UI thread and creates the flag so later runs skip
 * it.
 */
package br.marcelo.monumentbrowser;

import android.app.Activity;
import android.content.Context;

import java.io.File;

final class FirstRunChecker implements Runnable {
    private Context context;

    @Override
    public void run() {
        try {
            // The sleep blocks whatever thread runs this; an interrupt only ends the wait early.
            Thread.sleep(2300);
        } catch (Exception ignored) {}

        File firstRunFlag = new File(context.getFilesDir(), "exempt_first_run_1");
        if (!firstRunFlag.exists()) {
            // Dialogs are views, so the UI thread shows it (what showPrivacyPolicy(context, false) shows).
            ((Activity) context).runOnUiThread(new PermissionDialogTask(context));
            try {
                firstRunFlag.createNewFile();
            } catch (Exception ignored) {}
        }
    }

    FirstRunChecker(Context ctx) {
        this.context = ctx;
    }
}
