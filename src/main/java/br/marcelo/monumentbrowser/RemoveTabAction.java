/*
 * Removes a saved page tile. The menu closes, and the tile fades and slides 100 pixels right.
 * PageTileRemovalRunnable detaches it at the end, while DeleteTabFilesRunnable deletes its folder
 * on a new thread in the meantime.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class RemoveTabAction implements Runnable {
   final PageTileLongClickListener listener;
   private DialogView menu;

   RemoveTabAction(PageTileLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.menu.dismiss();
      this.listener.tileView.animate().alpha(0.0F).setDuration(BrowserTab.animDuration);
      this.listener.tileView.animate().translationX(100.0F).setDuration(BrowserTab.animDuration).withEndAction(new PageTileRemovalRunnable(this));
      (new Thread(new DeleteTabFilesRunnable(this))).start();
   }
}
