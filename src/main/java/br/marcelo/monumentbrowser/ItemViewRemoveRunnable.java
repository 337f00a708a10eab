package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Final step of item removal that detaches the view.
 */
final class ItemViewRemoveRunnable implements Runnable {

   private ItemRemoveRunnable owner;

   @Override
   public final void run() {
      MainActivity activity = this.owner.owner.owner.owner.activity;
      LinearLayout strip = activity.getHistoryList();
      if (strip == null) {
         Intrinsics.throwNpe();
      }

      // Removes the layout from the history list at the end of the animation.
      strip.removeView(this.owner.owner.layout);
   }

   ItemViewRemoveRunnable(ItemRemoveRunnable owner) {
      this.owner = owner;
   }
}
