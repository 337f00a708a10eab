/*
 * Lists the offline bookmarks directory with directories sorted first. It then posts the list to
 * the UI thread, where BookmarksLoadedRunnable puts it into the bookmarks list.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class LoadBookmarksRunnable implements Runnable {
    final MainActivity activity;

    public void run() {
        FileSorter sorter = FileSorterHolder.instance;
        File bookmarksDir = FileUtils.bookmarksDir;
        // Throws before listing if the directory is null.
        Intrinsics.checkExpressionValueIsNotNull(bookmarksDir, "XFile.BookmarksOffline");
        ArrayList list = FileSorter.sortDirectoriesFirst(bookmarksDir);
        this.activity.runOnUiThread(new BookmarksLoadedRunnable(this, list));
    }

    LoadBookmarksRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
