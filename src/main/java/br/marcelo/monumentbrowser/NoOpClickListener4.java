package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Shared listener that consumes clicks and does nothing.
 */
final class NoOpClickListener4 implements View.OnClickListener {
    public static final NoOpClickListener4 INSTANCE = new NoOpClickListener4();

    @Override
    public final void onClick(View it) {
    }
}
