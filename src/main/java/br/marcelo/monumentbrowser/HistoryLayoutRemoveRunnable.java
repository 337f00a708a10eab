/*
 * Animation end action that removes the deleted entry's container from the history list, reached
 * through the owner chain as HistoryGridLoadRunnable.layout.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class HistoryLayoutRemoveRunnable implements Runnable {

   private HistoryDeleteRunnable owner;

   @Override
   public final void run() {
      this.owner.owner.owner.owner.layout.removeView((View) this.owner.owner.layout);
   }

   HistoryLayoutRemoveRunnable(HistoryDeleteRunnable owner) {
      this.owner = owner;
   }
}
