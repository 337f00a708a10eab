/*
 * Dismisses the menu, then replays a tap on the history row so EntryClickListener opens its URL.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class OpenLinkMenuAction implements Runnable {
   private LinkLongClickListener listener;
   private DialogView menu;

   OpenLinkMenuAction(LinkLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.menu.dismiss();
      this.listener.row.performClick();
   }
}
