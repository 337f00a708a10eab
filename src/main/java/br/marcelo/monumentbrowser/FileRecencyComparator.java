/*
 * Orders File objects by last-modified time, newest first; HistoryGridLoadRunnable sorts its
 * folder listing with it.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileRecencyComparator implements Comparator {

   // Most recently modified files come first.
   @Override
   public final int compare(Object first, Object second) {
      Long secondModified = ((File) second).lastModified();
      Long firstModified = ((File) first).lastModified();
      // The arguments are swapped to reverse the natural order: with first modified at 200 and
      // second at 100, compareValues(100, 200) is negative, so first sorts ahead.
      return ComparisonsKt.compareValues((Comparable) secondModified, (Comparable) firstModified);
   }
}
