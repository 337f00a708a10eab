package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click handler that does nothing.
 */
final class EmptyClickListener22 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {}

    EmptyClickListener22(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
