/*
 * Saves a bookmark as a text file in the bookmarks folder, with the name on the first line and the
 * full URL on the second, then reloads BookmarkStore.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import java.io.File;

final class SaveBookmarkRunnable implements Runnable {
    SaveBookmarkRunnable(BrowserTab tab, Uri uri, String name) {
        this.tab = tab;
        this.uri = uri;
        this.text = name;
    }

    @Override
    public final void run() {
        try {
            // The file is named host_timestamp; a URI with no host gives a name starting with
            // "null".
            File folder = new File(FileUtils.bookmarksDir,
                    uri.getHost() + "_" + BrowserTab.formatTimestamp());
            if (!folder.exists()) {
                folder.createNewFile();
            }
            FileUtils.writeText(folder, text + "\n" + uri.toString());
            BookmarkStore.load();
        } catch (Exception e) {}
    }

    private BrowserTab tab;
    private Uri uri;
    private String text;
}
