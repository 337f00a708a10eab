/*
 * Remove option of AdMarkLongClickListener's menu. It dismisses the menu and deletes the task's
 * file. It then shrinks the row to a tenth of its size, after which RowRemovalRunnable detaches
 * it.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class RemoveEntryRunnable implements Runnable {
   final AdMarkLongClickListener listener;
   private DialogView menu;

   RemoveEntryRunnable(AdMarkLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.menu.dismiss();
      this.listener.task.file.delete();
      this.listener.rowView.animate().scaleX(0.1F).scaleY(0.1F).setDuration(BrowserTab.animDuration).withEndAction(new RowRemovalRunnable(this));
   }
}
