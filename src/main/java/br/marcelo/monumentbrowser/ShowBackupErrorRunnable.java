/*
 * Runs on the UI thread when the backup throws and shows the backup error message over the root
 * layout.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class ShowBackupErrorRunnable implements Runnable {
    private BackupWorkerRunnable parent;

    ShowBackupErrorRunnable(BackupWorkerRunnable backupWorkerRunnable) {
        this.parent = backupWorkerRunnable;
    }

    public final void run() {
        // Four parent hops lead to the settings builder: worker, thread starter, prompt, builder.
        String message = this.parent.parent.parent.parent.owner.activity.getString(R.string.backup_error);
        ConstraintLayout layout = this.parent.parent.parent.parent.owner.activity.getRootLayout();
        // A null root layout throws here instead of reaching showMessage.
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        DialogView.showMessage(message, layout);
    }
}
