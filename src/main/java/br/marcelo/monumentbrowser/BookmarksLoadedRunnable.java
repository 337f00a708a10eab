package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on the UI thread and replaces the bookmarks list's items with the loaded list.
 */
final class BookmarksLoadedRunnable implements Runnable {
    public void run() {
        BookmarksListView list = parent.activity.getBookmarksList();
        if (list == null) {
            Intrinsics.throwNpe();
        }

        // The bookmarks list must be non-null here; otherwise a NullPointerException is thrown.
        list.setItems((List)bookmarks);
    }

    BookmarksLoadedRunnable(LoadBookmarksRunnable parent, ArrayList bookmarks) {
        this.parent = parent;
        this.bookmarks = bookmarks;
    }

    private ArrayList bookmarks;

    private LoadBookmarksRunnable parent;
}
