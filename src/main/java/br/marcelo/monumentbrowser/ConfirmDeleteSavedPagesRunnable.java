/*
 * Shows a confirmation for deleting saved pages. Accepting it runs StartDeleteSavedPagesRunnable,
 * which wipes and recreates the saved pages folder on a new thread.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

final class ConfirmDeleteSavedPagesRunnable implements Runnable {
    final SettingsMenuBuilder parent;

    ConfirmDeleteSavedPagesRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        // The confirm action keeps this runnable as its parent, so the worker can reach the
        // activity three parent hops up.
        Runnable onConfirm = new StartDeleteSavedPagesRunnable(this);
        Runnable onCancel = NoOpDismissSavedPagesRunnable.INSTANCE;
        String message = this.parent.owner.activity.getString(R.string.delete_saved_pages_ask);
        this.parent.owner.activity.getString(R.string.confirm);
        this.parent.owner.activity.getString(R.string.cancel);
        DialogView.showConfirm(message, onConfirm, this.parent.owner.activity.getRootLayout());
    }
}
