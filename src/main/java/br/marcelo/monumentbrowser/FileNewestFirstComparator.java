package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by lastModified descending, because the arguments are swapped.
 */
public final class FileNewestFirstComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return a.b.b.a(Long.valueOf(((File) second).lastModified()), Long.valueOf(((File) first).lastModified()));
    }
}
