/*
 * Empty click handler: setting any click listener makes a view clickable, so taps stop at it
 * instead of passing through.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class ReaderBarClickConsumer implements View.OnClickListener {

    @Override
    public final void onClick(View view) {}

    ReaderBarClickConsumer(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
