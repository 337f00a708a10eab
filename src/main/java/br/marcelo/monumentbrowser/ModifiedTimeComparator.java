package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, oldest first.
 */
public final class ModifiedTimeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return a.b.b.a((Comparable)(Long) ((File)first).lastModified(), (Comparable)(Long) ((File)second).lastModified());
    }
}
