/*
 * Orders File objects by last-modified time, oldest first; files whose times are equal compare as
 * 0.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ModifiedTimeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable)(Long) ((File)first).lastModified(), (Comparable)(Long) ((File)second).lastModified());
    }
}
