/*
 * Toggles the saved pages panel on each click; it holds only the activity it calls.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class SavedPagesPanelClickListener implements View.OnClickListener {
   private MainActivity activity;

   SavedPagesPanelClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.toggleSavedPages();
   }
}
