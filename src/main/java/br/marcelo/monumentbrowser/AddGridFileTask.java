/*
 * Appends a file to the adapter item list of the activity's favourite-links grid, then tells that
 * adapter its data changed. If the activity returns no grid, a NullPointerException is thrown
 * before anything is added.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class AddGridFileTask implements Runnable {
    private MainActivity activity;
    private File file;

    public final void run() {
        XGridLayout gridLayout = this.activity.getFavoriteLinks();
        if (gridLayout == null) {
            Intrinsics.throwNpe();
        }

        gridLayout.adapter.items.add(this.file);
        // The grid is fetched again instead of reusing gridLayout, so the adapter notified is
        // whichever one the activity holds at this moment.
        XGridLayout refreshedLayout = this.activity.getFavoriteLinks();
        if (refreshedLayout == null) {
            Intrinsics.throwNpe();
        }

        refreshedLayout.adapter.notifyDataSetChanged();
    }

    AddGridFileTask(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
