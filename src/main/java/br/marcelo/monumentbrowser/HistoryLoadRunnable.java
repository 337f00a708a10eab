/*
 * Background loader for the history panel. It lists the history databases in reverse name order
 * and, pausing 80 ms between files, posts a HistoryRowBuilder for each file to the UI thread along
 * with a lazily computed title.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class HistoryLoadRunnable implements Runnable {

   final int width;
   final MainActivity activity;
   final String todayLabel;

   @Override
   public final void run() {
      try {
         File[] dblist = FileUtils.listHistoryDatabases();
         Arrays.sort(dblist);
         Intrinsics.checkExpressionValueIsNotNull(dblist, "dblist");
         // Names that are digit strings of equal length sort numerically, so reversing the sort
         // puts the newest first.
         ArraysKt.reverse(dblist);

         for (File file : dblist) {
            // Stop once the history panel has been closed.
            if (this.activity.getHistoryList() == null) {
               return;
            }

            Function0 title = (Function0) (new HistoryTitleFunction(this, file));

            try {
               Thread.sleep(80L);
            } catch (Exception ignored) {
            }

            // Anything that is not a regular file, such as a directory, always passes; regular
            // files under 10 bytes are skipped.
            if (!file.isFile() || file.length() >= 10L) {
               this.activity.runOnUiThread((Runnable) (new HistoryRowBuilder(this, title, file)));
            }
         }
      } catch (Exception ignored) {
      }
   }

   HistoryLoadRunnable(MainActivity activity, String todayLabel, int width) {
      this.activity = activity;
      this.todayLabel = todayLabel;
      this.width = width;
   }
}
