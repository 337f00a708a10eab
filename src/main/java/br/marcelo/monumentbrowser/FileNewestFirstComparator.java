/*
 * Orders files newest first by comparing the second file's last-modified time against the first's.
 * For example, times 200 and 100 compare as negative, so 200 sorts ahead.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileNewestFirstComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(Long.valueOf(((File) second).lastModified()), Long.valueOf(((File) first).lastModified()));
    }
}
