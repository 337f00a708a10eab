package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Shared listener that consumes clicks and does nothing.
 */
final class EmptyClickListener3 implements View.OnClickListener {

    public static final EmptyClickListener3 INSTANCE = new EmptyClickListener3();

    @Override
    public void onClick(View view) {}
}
