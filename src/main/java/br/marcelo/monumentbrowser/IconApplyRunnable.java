package br.marcelo.monumentbrowser;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

/**
 * Sets the decoded icon on the UI thread if the saved pages list still exists.
 */
final class IconApplyRunnable implements Runnable {
   private IconLoadRunnable loader;
   private RoundedBitmapDrawable icon;

   IconApplyRunnable(IconLoadRunnable loader, RoundedBitmapDrawable icon) {
      this.loader = loader;
      this.icon = icon;
   }

   public final void run() {
      // Rechecked because the screen may have closed while decoding.
      if(this.loader.tileBuilder.activity.getSavedPagesList() == null) {
         return;
      }

      try {
         ImageView iconView = this.loader.iconView;
         // A null icon clears the image; any exception from the view is ignored.
         iconView.setImageDrawable(this.icon);
      } catch (Exception e) {
      }
   }
}
