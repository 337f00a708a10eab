/*
 * Removes one history entry after its remove option is picked. It dismisses the menu and deletes
 * the entry's file, then slides the container and the section header 350 dp along x while
 * shrinking them to 10%, dropping each view from the list when its animation ends.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewPropertyAnimator;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;

final class HistoryDeleteRunnable implements Runnable {

   private DialogView menu;
   final HistoryItemLongClickListener owner;

   @Override
   public final void run() {
      this.menu.dismiss();
      // The file is deleted before any animation starts.
      this.owner.owner.file.delete();
      ViewPropertyAnimator animator = this.owner.layout.animate();
      animator.x(Metrics.dpToPxFloat(350));
      animator.scaleX(0.1F);
      animator.scaleY(0.1F);
      animator.setDuration(BrowserTab.animDuration);
      animator.withEndAction((Runnable) (new HistoryLayoutRemoveRunnable(this)));
      animator = this.owner.section.animate();
      animator.x(Metrics.dpToPxFloat(350));
      animator.scaleX(0.1F);
      animator.scaleY(0.1F);
      animator.setDuration(BrowserTab.animDuration);
      animator.withEndAction((Runnable) (new HistorySectionRemoveRunnable(this)));
   }

   HistoryDeleteRunnable(HistoryItemLongClickListener owner, DialogView menu) {
      this.owner = owner;
      this.menu = menu;
   }
}
