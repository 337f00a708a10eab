/*
 * Click listener that opens the exit dialog, reaching the activity through the search-box setup
 * and its startup sequence.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class ExitButtonClick implements View.OnClickListener {

    private SearchBoxSetup parent;

    @Override
    public final void onClick(View it) {
        (new MenuBuilder()).showExitDialog(this.parent.parent.activity);
    }

    ExitButtonClick( SearchBoxSetup parent) {
        this.parent = parent;
    }
}
