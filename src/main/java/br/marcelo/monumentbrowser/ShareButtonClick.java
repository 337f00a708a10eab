package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Shows the exit dialog from a fresh MenuBuilder.
 */
final class ShareButtonClick implements View.OnClickListener {

    private SearchBoxSetup parent;

    @Override
    public final void onClick(View it) {
        (new MenuBuilder()).showExitDialog(this.parent.parent.activity);
    }

    ShareButtonClick( SearchBoxSetup parent) {
        this.parent = parent;
    }
}
