/*
 * Orders files newest first by comparing o2's modification time against o1's. For example, times
 * 200 and 100 put the file modified at 200 first.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LastModifiedComparator implements Comparator {
    public int compare(File o1, File o2) {
        return ComparisonsKt.compareValues((Comparable)(o2.lastModified()), (Comparable)(o1.lastModified()));
    }

    public int compare(Object first, Object second) {
        return this.compare((File)first, (File)second);
    }
}
