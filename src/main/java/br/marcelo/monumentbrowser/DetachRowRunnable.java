/*
 * Runs when RemoveRowAction's slide animation ends and takes the row out of the list container.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

final class DetachRowRunnable implements Runnable {
   private RemoveRowAction action;

   DetachRowRunnable(RemoveRowAction action) {
      this.action = action;
   }

   public final void run() {
      LinearLayout container = this.action.listener.builder.callback.container;
      container.removeView(this.action.rowView);
   }
}
