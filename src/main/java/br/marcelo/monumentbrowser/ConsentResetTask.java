/*
 * Shows the permission policy dialog, then deletes the setnpa flag file in the app folder if
 * present; the privacy dialog uses it as an action.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

import java.io.File;

final class ConsentResetTask implements Runnable {
    private Context context;

    @Override
    public void run() {
        ConsentDialogs.showPermissionPolicy(context);
        File consentFlag = new File(FileUtils.appDir, "setnpa");
        if (consentFlag.exists()) {
            consentFlag.delete();
        }
    }

    ConsentResetTask(Context ctx) {
        this.context = ctx;
    }
}
