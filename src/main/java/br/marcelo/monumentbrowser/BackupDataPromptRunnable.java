/*
 * Asks the user whether to back up app data. Confirming runs StartBackupThreadRunnable, which zips
 * the data on a new thread and reports the result back through a chain of runnables.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class BackupDataPromptRunnable implements Runnable {
    final SettingsMenuBuilder parent;

    BackupDataPromptRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        // The return value is ignored.
        BrowserWebView.isSupported();
        String string = this.parent.owner.activity.getString(R.string.backup_data);
        // The confirm action keeps this runnable as its parent, so the worker and result runnables
        // can reach the activity through the parent chain.
        Runnable backupAction = new StartBackupThreadRunnable(this);
        ConstraintLayout layout = this.parent.owner.activity.getRootLayout();
        // Intrinsics.throwNpe() is reached when the root layout is null, before showPrompt is given it.
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        DialogView.showPrompt(string, backupAction, layout);
    }
}
