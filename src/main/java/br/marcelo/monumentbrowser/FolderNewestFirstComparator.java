/*
 * Applies the same newest-first order by last-modified time. A file whose time is unknown reports
 * 0, so it sorts last.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FolderNewestFirstComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(Long.valueOf(((File) second).lastModified()), Long.valueOf(((File) first).lastModified()));
    }
}
