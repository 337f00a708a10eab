/*
 * Sorts files by last-modified time, oldest first; for example, times 1000 and 2000 give -1.
 * Comparing the values instead of subtracting them avoids squeezing a long difference into an int.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Comparator;

final class FileOldestFirstComparator implements Comparator {
   public static final FileOldestFirstComparator LAST_MODIFIED_ORDER = new FileOldestFirstComparator();

   public final int compare(Object first, Object second) {
      File firstFile = (File)first;
      File secondFile = (File)second;
      long firstModified = firstFile.lastModified();
      long secondModified = secondFile.lastModified();
      int result = firstModified < secondModified?-1:(firstModified == secondModified?0:1);
      return result;
   }
}
