/*
 * Click listener that ignores the clicked view and runs the PanelDismisser it was built with on
 * every click.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private PanelDismisser action;

    public final void onClick(View it) {
        action.run();
    }

    DismissClickListener(PanelDismisser action) {
        this.action = action;
    }
}
