/*
 * The listener keeps no state, so the one shared INSTANCE can be set on any number of views.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

// Consumes clicks without doing anything
final class NoOpClickListener3 implements View.OnClickListener {
   public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

   public final void onClick(View view) {
   }
}
