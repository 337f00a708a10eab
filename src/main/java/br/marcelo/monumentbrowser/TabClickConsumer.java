/*
 * Empty click handler that only makes the view clickable, so taps do not reach views beneath it.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class TabClickConsumer implements View.OnClickListener {

    @Override
    public final void onClick(View view) {}

    TabClickConsumer(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
