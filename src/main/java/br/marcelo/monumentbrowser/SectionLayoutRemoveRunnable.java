/*
 * Animation end action for a section delete. It removes the section's container from the
 * activity's history list and throws NullPointerException if that list is gone.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

final class SectionLayoutRemoveRunnable implements Runnable {

   private SectionRemoveRunnable owner;

   @Override
   public final void run() {
      MainActivity activity = this.owner.owner.owner.owner.activity;
      LinearLayout strip = activity.getHistoryList();
      if (strip == null) {
         Intrinsics.throwNpe();
      }

      strip.removeView((View) this.owner.owner.layout);
   }

   SectionLayoutRemoveRunnable(SectionRemoveRunnable owner) {
      this.owner = owner;
   }
}
