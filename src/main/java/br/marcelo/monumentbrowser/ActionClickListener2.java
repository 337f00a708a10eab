package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click handler for the history toggle.
 */
final class ActionClickListener2 implements View.OnClickListener {

   private MainActivity activity;

   @Override
   public final void onClick(View view) {
      // Opens or closes the history panel on each click.
      this.activity.toggleHistory();
   }

   ActionClickListener2(MainActivity activity) {
      this.activity = activity;
   }
}
