/*
 * A single shared click listener whose onClick ignores its view and does nothing.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public final void onClick(View it) {
    }
}
