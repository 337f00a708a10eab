/*
 * Toggle-on callback for the strict list. It enables that list and reloads the ad block lists,
 * using the activity reached through the row's builder.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class AcceptStrictRunnable implements Runnable {
    private AddStrictItemRunnable parent;

    AcceptStrictRunnable(AddStrictItemRunnable addStrictItemRunnable) {
        this.parent = addStrictItemRunnable;
    }

    public final void run() {
        HostActions.setArtfcsEnabled(true);
        HostActions.loadAdblockListsAsync((Context) this.parent.parent.activity, null);
    }
}
