package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on the UI thread and replaces the download manager's items with the loaded list.
 */
final class BookmarksLoadedRunnable implements Runnable {
    public void run() {
        BookmarksListView state = parent.activity.getBookmarksList();
        if (state == null) {
            Intrinsics.throwNpe();
        }

        // The download manager must be non-null here; otherwise a NullPointerException is thrown.
        state.setItems((List)bookmarks);
    }

    BookmarksLoadedRunnable(LoadBookmarksRunnable parent, ArrayList bookmarks) {
        this.parent = parent;
        this.bookmarks = bookmarks;
    }

    private ArrayList bookmarks;

    private LoadBookmarksRunnable parent;
}
