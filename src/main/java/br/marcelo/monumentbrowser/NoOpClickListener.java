/*
 * Click listener that ignores every click. NO_OP and instance are two separate objects, so an
 * identity check between them fails.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener NO_OP = new NoOpClickListener();
    public static final NoOpClickListener instance;

    public final void onClick(View it) {
    }

    static {
        NoOpClickListener listener = new NoOpClickListener();
        instance = listener;
    }
}
