package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Adapts a no-argument callback to a click listener.
 */
final class CallbackClickListener implements View.OnClickListener {

   private a.c.a.a_2 callback;

   @Override
   public final void onClick(View view) {
      // Runs the stored callback on every click and ignores the clicked view.
      this.callback.a();
   }

   CallbackClickListener(a.c.a.a_2 callback) {
      this.callback = callback;
   }
}
