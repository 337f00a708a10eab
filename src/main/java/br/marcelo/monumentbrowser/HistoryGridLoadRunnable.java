/*
 * Background loader for a folder of history files. It lists the folder newest first and, for each
 * file of at least 10 bytes, posts a HistoryItemAddRunnable to the UI thread that builds that
 * file's row inside layout.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

import com.weldedex.ui.Metrics;

import java.io.File;
import java.util.Comparator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

final class HistoryGridLoadRunnable implements Runnable {

   private File folder;
   final LinearLayout layout;
   final MainActivity activity;

   @Override
   public final void run() {
      try {
         // The title width is the panel width minus 23% of it minus smallSpacing, e.g. 1000 - 230
         // - 10 = 760.
         int max = this.activity.getPanelWidth() - (int) (this.activity.getPanelWidth() * 0.23) - Metrics.smallSpacing;
         File[] dblist = this.folder.listFiles();
         // A null listing throws here, and the outer catch then ends the load silently.
         Intrinsics.checkExpressionValueIsNotNull(dblist, "dblist");
         if (dblist.length > 1) {
            ArraysKt.sortWith(dblist, (Comparator) (new FileRecencyComparator()));
         }

         for (int i = 0; i < dblist.length; i++) {
            File file = dblist[i];
            if (this.activity.getHistoryList() == null) {
               return;
            }
            if (file.length() >= 10L) {
               int indent = Metrics.mediumSpacing;
               this.activity.runOnUiThread((Runnable) (new HistoryItemAddRunnable(this, file, indent + indent, max)));
            }
         }
      } catch (Exception ignored) {
      }
   }

   HistoryGridLoadRunnable(MainActivity activity, File folder, LinearLayout layout) {
      this.activity = activity;
      this.folder = folder;
      this.layout = layout;
   }

}
