/*
 * Restores saved tabs from the folders in recentTabsDir, oldest first, and deletes the folders it
 * rejects. Each kept folder is posted to the UI thread as a RestoreTabRunnable. After a 250 ms
 * pause, FinishLoadRunnable is posted last and marks the tab manager as loaded.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import kotlin.jvm.internal.Ref;

final class SavedTabsLoader implements Runnable {
   final MainActivity activity;
   private String skipName;

   SavedTabsLoader(MainActivity activity, String skipName) {
      this.activity = activity;
      this.skipName = skipName;
   }

   public final void run() {
      try {
         File[] folders = FileUtils.recentTabsDir.listFiles();
         // listFiles returns null when the directory is missing or unreadable; in that case
         // nothing is restored and nothing is marked as loaded.
         if(folders == null) {
            return;
         }

         Arrays.sort(folders, (Comparator)FileOldestFirstComparator.LAST_MODIFIED_ORDER);
         Ref.IntRef restored = new Ref.IntRef();
         restored.element = 0;
         int folderCount = folders.length;

         // The shown tab (the start tab of a link, its page not saved yet) keeps its folder.
         BrowserTab shownTab = this.activity.getCurrentTab();
         for(int i = 0; i < folderCount; ++i) {
            File folder = folders[i];
            if(folder.isDirectory() && !(shownTab != null && folder.getName().equals(shownTab.folderName))) {
               File closeMarker = new File(folder, ".close");
               // Closed or incomplete tab folders, and those past the limit, are deleted
               if(restored.element > 30 || closeMarker.exists() || !(new File(folder, AppConstants.KEY_URL)).exists()) {
                  FileUtils.deleteRecursive(folder);
               } else {
                  String skipped = this.skipName;
                  // The folder named skipName is neither restored nor deleted.
                  if(skipped == null || !folder.getName().equals(this.skipName)) {
                     this.activity.runOnUiThread(new RestoreTabRunnable(this, folder, restored));
                  }
               }
            }
         }

         Thread.sleep(250L);
         this.activity.runOnUiThread(new FinishLoadRunnable(this));
      } catch (Throwable thrown) {
         // Any Throwable, including the sleep's InterruptedException, is rethrown without
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
