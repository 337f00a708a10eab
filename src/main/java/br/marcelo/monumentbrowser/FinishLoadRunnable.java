/*
 * Marks the tab manager as loaded on the UI thread. SavedTabsLoader posts it after all its restore
 * tasks.
 */
package br.marcelo.monumentbrowser;

final class FinishLoadRunnable implements Runnable {
   private SavedTabsLoader loader;

   FinishLoadRunnable(SavedTabsLoader loader) {
      this.loader = loader;
   }

   public final void run() {
      XCoherentTaber taber = this.loader.activity.getCoherentTaber();
      taber.setLoaded(true);
   }
}
