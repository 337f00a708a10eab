/*
 * Shows a long toast in Russian announcing entry to or exit from private mode. On entry it first
 * creates the private-mode marker file.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.widget.Toast;

// Background task for private mode toast.
final class PrivateModeToastTask implements Runnable {
    private boolean privateMode;
    private MainActivity activity;

    PrivateModeToastTask(boolean privateMode, MainActivity activity) {
        this.privateMode = privateMode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context baseContext;
        String message;
        if (privateMode) {
            try {
                // A failure to create the file is ignored, and the toast still shows.
                HostActions.getPrivateModeFile().createNewFile();
            } catch (Exception e) {
            }
            baseContext = activity.getBaseContext();
            message = "Запуск приватного режима";
        } else {
            baseContext = activity.getBaseContext();
            message = "Выход из приватного режима";
        }
        // Uses the activity's base context. The task must run on a thread where a Toast can be
        // shown, such as the main thread.
        Toast.makeText(baseContext, message, Toast.LENGTH_LONG).show();
    }
}
