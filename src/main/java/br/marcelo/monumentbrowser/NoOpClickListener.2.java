package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Shared listener that consumes a click and does nothing.
 */
final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance;

    public final void onClick(View view) {
    }

    static {
        NoOpClickListener listener = new NoOpClickListener();
        instance = listener;
    }
}
