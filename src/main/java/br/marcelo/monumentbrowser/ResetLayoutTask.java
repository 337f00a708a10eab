/*
 * Restores the home layout to full opacity and normal scale, deletes the file that holds the last
 * tab, and then runs an optional callback.
 */
package br.marcelo.monumentbrowser;

import android.support.design.widget.CoordinatorLayout;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

final class ResetLayoutTask implements Runnable {

    private MainActivity activity;
    private Runnable callback;

    @Override
    public final void run() {
        CoordinatorLayout homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        homeLayout.setAlpha(1.0F);
        homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        homeLayout.setScaleX(1.0F);
        homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        homeLayout.setScaleY(1.0F);

        // Any failure while fetching or deleting the file is swallowed, so the callback still
        // runs.
        try {
            File effFile = this.activity.getLastTabFile();
            effFile.delete();
        } catch (Exception ignored) {
            ;
        }

        // A null callback is simply skipped.
        if (this.callback != null) {
            this.callback.run();
        }

    }

    ResetLayoutTask( MainActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
