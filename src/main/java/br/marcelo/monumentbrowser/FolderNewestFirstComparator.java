package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;

/**
 * Same descending lastModified order, used for the files inside each folder.
 */
public final class FolderNewestFirstComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return a.b.b.a(Long.valueOf(((File) second).lastModified()), Long.valueOf(((File) first).lastModified()));
    }
}
