/*
 * Passes each click to the target layout through performClick, so the target's own click listener
 * handles it.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;

final class ClickForwardingListener implements View.OnClickListener {
   private RelativeLayout target;

   ClickForwardingListener(RelativeLayout target) {
      this.target = target;
   }

   public final void onClick(View view) {
      this.target.performClick();
   }
}
