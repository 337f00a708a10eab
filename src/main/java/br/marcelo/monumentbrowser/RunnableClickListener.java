package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Turns a click into a run of the wrapped OverlayHideAction, ignoring the clicked view.
 */
final class RunnableClickListener implements View.OnClickListener {
    private OverlayHideAction action;

    public void onClick(View v) {
        this.action.run();
    }

    RunnableClickListener(OverlayHideAction action) {
        this.action = action;
    }
}
