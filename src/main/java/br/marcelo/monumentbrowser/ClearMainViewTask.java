/*
 * Second step of ReopenTabsTask, posted to the UI thread: it clears the main view inside the root
 * layout, then sets the current tab to null.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ClearMainViewTask implements Runnable {
    private ReopenTabsTask owner;

    public final void run() {
        MainActivity activity = this.owner.activity;
        ConstraintLayout rootLayout = this.owner.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        // A null root layout throws NullPointerException here, before the current tab is cleared.
        MainActivity.clearMainView(activity, (View) rootLayout, null, 2, null);
        this.owner.activity.setCurrentTab((BrowserTab) null);
    }

    ClearMainViewTask(ReopenTabsTask owner) {
        this.owner = owner;
    }
}
