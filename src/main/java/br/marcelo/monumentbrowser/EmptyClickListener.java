package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click listener that does nothing. The single shared NO_OP instance is reused.
 */
final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener NO_OP = new EmptyClickListener();
    public static final EmptyClickListener instance;

    public final void onClick(View it) {
    }

    static {
        EmptyClickListener listener = new EmptyClickListener();
        instance = listener;
    }
}
