package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click handler that toggles the media inspector on the activity.
 */
final class RefreshClickListener2 implements View.OnClickListener {

   private MainActivity activity;

   @Override
   public final void onClick(View view) {
      // The class name aside, this click only toggles the media inspector.
      this.activity.toggleMediaInspector();
   }

   RefreshClickListener2(MainActivity activity) {
      this.activity = activity;
   }
}
