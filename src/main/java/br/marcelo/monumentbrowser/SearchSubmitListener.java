/*
 * Editor action handler that submits the input through AddressBar.submitUrl for any action id and
 * returns true to mark the action handled.
 */
package br.marcelo.monumentbrowser;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchSubmitListener implements TextView.OnEditorActionListener {
    private AddressBar owner;

    SearchSubmitListener(AddressBar owner) {
        this.owner = owner;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        AddressBar.submitUrl(this.owner, view);
        return true;
    }
}
