package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Creates a folder under the folder the bookmarks list shows, or under the offline bookmarks
 * root when none is set. It then inserts the folder into the list shown to the user.
 */
final class CreateFolderCallback implements ValueCallback {
    public void onReceiveValue(Object value) {
        String name = (String) value;

        BookmarksListView list = this.parent.activity.getBookmarksList();
        if (list == null) {
            Intrinsics.throwNpe();
        }

        File directory;
        // A null directory means the list is showing the root.
        if (list.currentFolder != null) {
            list = this.parent.activity.getBookmarksList();
            if (list == null) {
                Intrinsics.throwNpe();
            }

            directory = list.currentFolder;
        } else {
            directory = FileUtils.bookmarksDir;
        }

        list = this.parent.activity.getBookmarksList();
        if (list == null) {
            Intrinsics.throwNpe();
        }

        // Inside a subfolder the first entry leads back up, so new folders go after it
        int index = list.currentFolder != null ? 1 : 0;

        try {
            // Every "/" is removed from the name, so the folder is always one level below the
            // directory. For example, "a/b" becomes "ab".
            File folder = new File(directory, StringsKt.replace(name, "/", "", false));
            folder = FileUtils.normalize(folder);
            // mkdirs's result is not checked, so an existing folder is still added to the list.
            folder.mkdirs();
            list = this.parent.activity.getBookmarksList();
            if (list == null) {
                Intrinsics.throwNpe();
            }

            // The insert happens after mkdirs, so the list only gains entries for which no
            // exception was thrown.
            list.adapter.items.add(index, folder);
            list = this.parent.activity.getBookmarksList();
            if (list == null) {
                Intrinsics.throwNpe();
            }

            list.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // a folder that cannot be created is silently skipped
        }
    }

    CreateFolderCallback(CreateFolderRunnable parent) {
        this.parent = parent;
    }

    private CreateFolderRunnable parent;

}
