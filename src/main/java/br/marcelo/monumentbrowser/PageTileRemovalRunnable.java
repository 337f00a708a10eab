/*
 * Runs when RemoveTabAction's slide animation ends and takes the faded tile out of the saved pages
 * list.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

final class PageTileRemovalRunnable implements Runnable {
   private RemoveTabAction action;

   PageTileRemovalRunnable(RemoveTabAction action) {
      this.action = action;
   }

   public final void run() {
      LinearLayout layout = this.action.listener.tileBuilder.activity.getSavedPagesList();
      // getSavedPagesList is not null-checked here, unlike the icon loaders.
      layout.removeView((View)this.action.listener.tileView);
   }
}
