/*
 * Lists a folder with all directories before all files, each group ordered by last-modified time,
 * oldest first.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileSorter {
    private FileSorter() {
    }

    public FileSorter(byte marker) {
        this();
    }

    /**
     * Sorts the whole listing once, then makes two passes that copy directories and then
     * everything else, so each group keeps the sorted order. Example: file a at time 1, directory
     * b at 2 and file c at 3 give b, a, c.
     */
    public static ArrayList sortDirectoriesFirst(File folder) {
        Intrinsics.checkParameterIsNotNull(folder, "folder");
        File[] files = folder.listFiles();
        // listFiles returns null for a folder that cannot be read, which lists as empty.
        if (files == null) {
            files = new File[0];
        }
        Intrinsics.checkExpressionValueIsNotNull(files, "folder.listFiles()");
        File[] sorted = files;
        if (files.length > 1) {
            ArraysKt.sortWith(sorted, (Comparator)new ModifiedTimeComparator());
        }
        ArrayList result = new ArrayList();
        File current;
        for (File it : sorted) {
            current = it;
            if (current.isDirectory()) {
                result.add(it);
            }
        }
        for (File it : sorted) {
            current = it;
            if (!current.isDirectory()) {
                result.add(it);
            }
        }
        return result;
    }
}
