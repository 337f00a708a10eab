package br.marcelo.monumentbrowser;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls addImagesSection on the current tab, passing the toggle's latch, its container and the
 * loader's header.
 */
final class AddImagesSectionRunnable implements Runnable {
    private ResourceProcessor parent;

    public void run() {
        // Everything is read through parent.toggle at run time, so the tab used is the one current
        // when this runs, not when it was posted.
        MainActivity activity = this.parent.toggle.activity;
        BrowserTab tab = this.parent.toggle.activity.getCurrentTab();
        // A current tab must exist; otherwise a NullPointerException is thrown.
        if (tab == null) {
            Intrinsics.throwNpe();
        }
        // The header is passed as a plain View.
        activity.addImagesSection(tab, this.parent.toggle.condition, this.parent.toggle.container, (View)this.parent.header);
    }

    AddImagesSectionRunnable(ResourceProcessor parent) {
        this.parent = parent;
    }
}
