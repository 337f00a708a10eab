/*
 * Shows a confirmation for deleting cookies and cache. Accepting it runs ClearCookiesRunnable,
 * which calls the activity's clearBrowsingData.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

final class ConfirmDeleteCookiesRunnable implements Runnable {
    final SettingsMenuBuilder parent;

    ConfirmDeleteCookiesRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        // The confirm action keeps this runnable as its parent, so it can reach the activity
        // through parent.owner.
        Runnable onConfirm = new ClearCookiesRunnable(this);
        Runnable onCancel = NoOpDismissCookiesRunnable.INSTANCE;
        String message = this.parent.owner.activity.getString(R.string.delete_cookies_cache_ask);
        this.parent.owner.activity.getString(R.string.confirm);
        this.parent.owner.activity.getString(R.string.cancel);
        DialogView.showConfirm(message, onConfirm, this.parent.owner.activity.getRootLayout());
    }
}
