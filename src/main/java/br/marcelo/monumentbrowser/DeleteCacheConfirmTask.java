/*
 * Resets the activity's cache folder, then shows the delete-cookies-and-cache confirmation message
 * over the root layout.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;

import kotlin.jvm.internal.Intrinsics;

import br.marcelu.monumentbrowser.R;

final class DeleteCacheConfirmTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        // The reset runs before the root layout check, so a null layout still leaves the folder
        // reset but throws before any message is shown.
        this.activity.resetCacheFolder();
        String message = this.activity.getString(R.string.delete_cookies_cache_confirmation);
        ConstraintLayout rootLayout = this.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        DialogView.showMessage(message, (ViewGroup) rootLayout);
    }

    DeleteCacheConfirmTask(MainActivity activity) {
        this.activity = activity;
    }
}
