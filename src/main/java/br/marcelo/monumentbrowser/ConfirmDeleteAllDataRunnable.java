/*
 * Closes all tabs, then shows a confirmation. Accepting it runs StartDeleteAllDataRunnable, which
 * deletes all app data on a new thread.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class ConfirmDeleteAllDataRunnable implements Runnable {
    final SettingsMenuBuilder parent;

    ConfirmDeleteAllDataRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        MainActivity mainActivity = this.parent.owner.activity;
        // The settings panel is passed to closeAllTabs as its view; a null panel throws before any
        // tab is closed.
        OverlayPanel buttonList = this.parent.owner.activity.getSettingsPanel();
        if (buttonList == null) {
            Intrinsics.throwNpe();
        }
        // Tabs are closed before the prompt appears, so they stay closed even if the user cancels.
        mainActivity.closeAllTabs((View) buttonList);
        Runnable onConfirm = new StartDeleteAllDataRunnable(this);
        Runnable onCancel = NoOpDismissAllDataRunnable.INSTANCE;
        String message = this.parent.owner.activity.getString(R.string.delete_all_app_data_ask);
        this.parent.owner.activity.getString(R.string.confirm);
        this.parent.owner.activity.getString(R.string.cancel);
        DialogView.showConfirm(message, onConfirm, this.parent.owner.activity.getRootLayout());
    }
}
