package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Forwards a click to the target layout so both views share one handler.
 */
final class ForwardClickListener2 implements View.OnClickListener {
   private RelativeLayout target;

   ForwardClickListener2(RelativeLayout target) {
      this.target = target;
   }

   public final void onClick(View view) {
      this.target.performClick();
   }
}
