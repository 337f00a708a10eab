/*
 * Click listener that toggles the activity's history panel each time its view is clicked.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class HistoryPanelClickListener implements View.OnClickListener {

   private MainActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.toggleHistory();
   }

   HistoryPanelClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
