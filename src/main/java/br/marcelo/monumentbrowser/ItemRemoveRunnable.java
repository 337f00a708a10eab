/*
 * Removes a history item chosen from its menu. It closes the menu, deletes the file (recursively
 * when it is a directory), then shrinks the layout to 10% and removes it from the history list
 * when the animation ends.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewPropertyAnimator;

import com.weldedex.ui.DialogView;

final class ItemRemoveRunnable implements Runnable {

   private DialogView menu;
   final ItemLongClickListener owner;

   @Override
   public final void run() {
      this.menu.dismiss();
      if (!this.owner.owner.file.isDirectory()) {
         this.owner.owner.file.delete();
      } else {
         FileUtils.deleteRecursive(this.owner.owner.file);
      }

      ViewPropertyAnimator animator = this.owner.layout.animate().scaleX(0.1F).scaleY(0.1F);
      ViewPropertyAnimator timed = animator.setDuration(BrowserTab.animDuration);
      timed.withEndAction(new ItemViewRemoveRunnable(this));
   }

   ItemRemoveRunnable(ItemLongClickListener owner, DialogView menu) {
      this.owner = owner;
      this.menu = menu;
   }
}
