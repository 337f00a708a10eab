/*
 * Click listener that ignores the clicked view. At each click it asks the MenuBuilder for
 * getDismissAction() and runs the Runnable it returns.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {
    private MenuBuilder provider;

    public final void onClick(View view) {
        provider.getDismissAction().run();
    }

    DelegatingClickListener(MenuBuilder provider) {
        this.provider = provider;
    }
}
