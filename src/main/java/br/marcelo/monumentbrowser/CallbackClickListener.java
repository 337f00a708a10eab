/*
 * Adapts a Kotlin zero-argument function to a click listener, invoking it on every click and
 * discarding both the clicked view and the function's result.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import kotlin.jvm.functions.Function0;

final class CallbackClickListener implements View.OnClickListener {

   private Function0 callback;

   @Override
   public final void onClick(View view) {
      this.callback.invoke();
   }

   CallbackClickListener(Function0 callback) {
      this.callback = callback;
   }
}
