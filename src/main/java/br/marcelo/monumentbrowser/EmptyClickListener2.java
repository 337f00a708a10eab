package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click listener that does nothing; the shared INSTANCE is used wherever a no-op is needed.
 */
final class EmptyClickListener2 implements View.OnClickListener {
    public static final EmptyClickListener2 INSTANCE = new EmptyClickListener2();

    public final void onClick(View it) {
    }
}
