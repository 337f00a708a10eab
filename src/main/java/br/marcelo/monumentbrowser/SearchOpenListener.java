/*
 * Click handler that puts the URL input back into the bar as its first child, focuses it and shows
 * the keyboard.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class SearchOpenListener implements View.OnClickListener {
    private AddressBar owner;

    SearchOpenListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // indexOfChild returns -1 only when the input is detached, so clicks while it is attached
        // do nothing.
        if (this.owner.indexOfChild(this.owner.urlInput) == -1) {
            this.owner.addView(this.owner.urlInput, 0);
            this.owner.urlInput.requestFocus();
            AddressBar.showKeyboard(this.owner);
        }

    }
}
