/*
 * Runs on the UI thread after a backup finishes and shows the backup complete message over the
 * root layout.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class ShowBackupCompleteRunnable implements Runnable {
    private PostBackupResultRunnable parent;

    ShowBackupCompleteRunnable(PostBackupResultRunnable postBackupResultRunnable) {
        this.parent = postBackupResultRunnable;
    }

    public final void run() {
        // Five parent hops lead to the settings builder: result, worker, thread starter, prompt,
        // builder.
        String message = this.parent.parent.parent.parent.parent.owner.activity.getString(R.string.backup_complete);
        ConstraintLayout layout = this.parent.parent.parent.parent.parent.owner.activity.getRootLayout();
        // Intrinsics.throwNpe() is reached when the layout is null, before the message is shown.
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        DialogView.showMessage(message, layout);
    }
}
