/*
 * Runs when RemoveEntryRunnable's shrink animation ends and detaches the shrunken row from the
 * owner's layout.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class RowRemovalRunnable implements Runnable {
   private RemoveEntryRunnable action;

   RowRemovalRunnable(RemoveEntryRunnable action) {
      this.action = action;
   }

   public final void run() {
      this.action.listener.task.owner.layout.removeView((View)this.action.listener.rowView);
   }
}
