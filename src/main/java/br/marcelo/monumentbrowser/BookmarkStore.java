/*
 * Keeps a static list of bookmark URLs: load rebuilds it from the bookmarks folder, taking the
 * second line of each file as the URL, while add only changes the list and remove also deletes the
 * matching file.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;

/**
 * In-memory set of bookmark URLs mirrored from the link files in the bookmarks folder; duplicates are
 * kept out by add.
 */
public final class BookmarkStore {

    /**
     * Static list shared by every caller; contains and remove compare entries with equals.
     */
    private static ArrayList entries = new ArrayList();

    public static void load() {
        entries.clear();
        for (File f : FileUtils.bookmarksDir.listFiles()) {
            if (f.isFile()) {
                try {
                    // A file with fewer than two lines makes lines[1] throw, and the catch below
                    // logs it and skips that file.
                    String[] lines = FileUtils.readText(f).split("\n");
                    entries.add(lines[1]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    public static void add(String url) {
        if (entries.contains(url)) {
            return;
        }
        entries.add(url);
    }

    public static void remove(String url) {
        if (!entries.contains(url)) {
            return;
        }

        final File[] childNodes = FileUtils.bookmarksDir.listFiles();
        // The list entry goes first, so the URL leaves memory even when no file ends with it.
        entries.remove(url);

        for (File file : childNodes) {
            // Only the first file whose whole text ends with the URL is deleted.
            if (file.isFile() && FileUtils.readText(file).endsWith(url)) {
                file.delete();
                return;
            }
        }
    }

    public static boolean contains(String url) {
        return entries.contains(url);
    }
}
