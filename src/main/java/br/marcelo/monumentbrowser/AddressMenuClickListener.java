/*
 * Click handler that opens the address bar's menu by calling showMenu on the owning bar; the
 * clicked view is not used.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class AddressMenuClickListener implements View.OnClickListener {
    private AddressBar owner;

    AddressMenuClickListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.showMenu();
    }
}
