/*
 * Runs on the UI thread for one folder chosen by SavedTabsLoader and builds a BrowserTab named
 * after that folder. It then increments the shared count that the loader compares against 30.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

import java.io.File;

import kotlin.jvm.internal.Ref;

final class RestoreTabRunnable implements Runnable {
   private SavedTabsLoader loader;
   private File folder;
   private Ref.IntRef restoredCount;

   RestoreTabRunnable(SavedTabsLoader loader, File folder, Ref.IntRef restoredCount) {
      this.loader = loader;
      this.folder = folder;
      this.restoredCount = restoredCount;
   }

   public final void run() {
      new BrowserTab(this.loader.activity, this.folder.getName(), this.loader.activity.getCoherentTaber(), (ViewGroup)this.loader.activity.getRootLayout());
      ++this.restoredCount.element;
   }
}
