/*
 * Runs on a new thread. It deletes the saved pages folder with its contents, recreates the folder
 * empty, then posts a confirmation message to the UI thread.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class DeleteSavedPagesWorkerRunnable implements Runnable {
    private StartDeleteSavedPagesRunnable parent;

    DeleteSavedPagesWorkerRunnable(StartDeleteSavedPagesRunnable startDeleteSavedPagesRunnable) {
        this.parent = startDeleteSavedPagesRunnable;
    }

    public final void run() {
        FileUtils.deleteRecursive(FileUtils.savedPagesDir);
        // mkdir creates only this one level, and returns false instead of throwing if it fails.
        FileUtils.savedPagesDir.mkdir();
        String message = this.parent.parent.parent.owner.activity.getString(R.string.delete_saved_pages_confirmation);
        // The layout is read on this thread and null-checked before posting, so a missing layout
        // throws here rather than on the UI thread.
        ConstraintLayout layout = this.parent.parent.parent.owner.activity.getRootLayout();
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        // Views are touched on the UI thread only.
        this.parent.parent.parent.owner.activity.runOnUiThread(() -> DialogView.showMessage(message, layout));
    }
}
