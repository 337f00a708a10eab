/*
 * Forwards clicks from the view it is set on to the wrapped layout through performClick, so that
 * layout's own listener handles them.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;

final class LayoutClickForwarder implements View.OnClickListener {

   private RelativeLayout layout;

   @Override
   public final void onClick(View view) {
      this.layout.performClick();
   }

   LayoutClickForwarder(RelativeLayout layout) {
      this.layout = layout;
   }
}
