/*
 * Runnable form of showPermissionPolicy, posted by FirstRunChecker to the UI thread and used as a
 * privacy dialog action.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class PermissionDialogTask implements Runnable {
    private Context context;

    @Override
    public void run() {
        ConsentDialogs.showPermissionPolicy(context);
    }

    PermissionDialogTask(Context ctx) {
        this.context = ctx;
    }
}
