/*
 * Removes a history row. The menu closes, and the row fades while sliding right by its measured
 * height. DetachRowRunnable drops the row when the slide ends, while EntryWriteRunnable rewrites
 * the history file on a new thread in the meantime.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;

final class RemoveRowAction implements Runnable {
   final LinkLongClickListener listener;
   final View rowView;
   private DialogView menu;

   RemoveRowAction(LinkLongClickListener listener, DialogView menu, View rowView) {
      this.listener = listener;
      this.menu = menu;
      this.rowView = rowView;
   }

   public final void run() {
      this.menu.dismiss();
      this.rowView.animate().alpha(0.0F).setDuration(300L);
      this.rowView.animate().translationX(this.rowView.getMeasuredHeight()).setDuration(BrowserTab.animDuration).withEndAction(new DetachRowRunnable(this));
      (new Thread(new EntryWriteRunnable(this))).start();
   }
}
