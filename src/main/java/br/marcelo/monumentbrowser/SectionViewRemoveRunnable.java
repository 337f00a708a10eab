/*
 * Animation end action for a section delete that removes the section header from the activity's
 * history list; if that list is null, it throws NullPointerException instead.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

final class SectionViewRemoveRunnable implements Runnable {

   private SectionRemoveRunnable owner;

   @Override
   public final void run() {
      MainActivity activity = this.owner.owner.owner.owner.activity;
      LinearLayout strip = activity.getHistoryList();
      if (strip == null) {
         Intrinsics.throwNpe();
      }

      strip.removeView((View) this.owner.owner.section);
   }

   SectionViewRemoveRunnable(SectionRemoveRunnable owner) {
      this.owner = owner;
   }
}
