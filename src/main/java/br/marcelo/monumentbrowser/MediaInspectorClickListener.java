/*
 * Click listener that toggles the activity's media inspector on every click of its view.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class MediaInspectorClickListener implements View.OnClickListener {

   private MainActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.toggleMediaInspector();
   }

   MediaInspectorClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
