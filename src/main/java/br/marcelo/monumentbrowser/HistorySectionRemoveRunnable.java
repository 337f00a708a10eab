/*
 * Animation end action that removes the deleted entry's header from the history list. The list is
 * reached as HistoryGridLoadRunnable.layout through the owner chain, and a null list throws.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

final class HistorySectionRemoveRunnable implements Runnable {

   private HistoryDeleteRunnable owner;

   @Override
   public final void run() {
      LinearLayout list = this.owner.owner.owner.owner.layout;
      if (list == null) {
         Intrinsics.throwNpe();
      }

      list.removeView((View) this.owner.owner.section);
   }

   HistorySectionRemoveRunnable(HistoryDeleteRunnable owner) {
      this.owner = owner;
   }
}
