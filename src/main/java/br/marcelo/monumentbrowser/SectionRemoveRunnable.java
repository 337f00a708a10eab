/*
 * Deletes a history section after its remove option is chosen. It closes the menu and deletes the
 * file or the whole directory, then slides the container and the header 350 dp along x while
 * shrinking them to 10%, removing each from the history list when its animation ends.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewPropertyAnimator;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;

final class SectionRemoveRunnable implements Runnable {

   private DialogView menu;
   final SectionLongClickListener owner;

   @Override
   public final void run() {
      this.menu.dismiss();
      if (!this.owner.owner.file.isDirectory()) {
         this.owner.owner.file.delete();
      } else {
         FileUtils.deleteRecursive(this.owner.owner.file);
      }

      // A ViewPropertyAnimator starts on its own, so no start call is needed.
      ViewPropertyAnimator animator = this.owner.layout.animate();
      animator.x(Metrics.dpToPxFloat(350));
      animator.scaleX(0.1F);
      animator.scaleY(0.1F);
      animator.setDuration(BrowserTab.animDuration);
      animator.withEndAction(new SectionLayoutRemoveRunnable(this));
      animator = this.owner.section.animate();
      animator.x(Metrics.dpToPxFloat(350));
      animator.scaleX(0.1F);
      animator.scaleY(0.1F);
      animator.setDuration(BrowserTab.animDuration);
      animator.withEndAction(new SectionViewRemoveRunnable(this));
   }

   SectionRemoveRunnable(SectionLongClickListener owner, DialogView menu) {
      this.owner = owner;
      this.menu = menu;
   }
}
