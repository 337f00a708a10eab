/*
 * Shows the address completion list when the bar's input gains focus and hides it when focus is
 * lost, using static helpers on AddressBar.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    private AddressBar owner;

    FocusChangeListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AddressBar.showCompletion(this.owner);
        } else {
            AddressBar.hideCompletion(this.owner);
        }

    }
}
