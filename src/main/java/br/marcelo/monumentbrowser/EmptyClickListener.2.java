package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Shared listener that swallows clicks without acting.
 */
final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance;

    public final void onClick(View view) {
    }

    static {
        EmptyClickListener listener = new EmptyClickListener();
        instance = listener;
    }
}
