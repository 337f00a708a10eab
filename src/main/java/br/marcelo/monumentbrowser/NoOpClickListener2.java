/*
 * Shared, stateless click listener that does nothing; setting it makes a view clickable without
 * any action.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

   public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

   @Override
   public final void onClick(View view) {
   }
}
