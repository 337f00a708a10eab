package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * This click opens the address bar menu.
 */
final class RefreshClickListener implements View.OnClickListener {
    private AddressBar owner;

    RefreshClickListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.showMenu();
    }
}
