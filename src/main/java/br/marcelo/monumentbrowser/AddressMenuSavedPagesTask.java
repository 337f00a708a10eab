/*
 * Menu row action that dismisses the menu dialog and then toggles the saved-pages panel on the
 * activity that owns the address bar's tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class AddressMenuSavedPagesTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView menu;

    AddressMenuSavedPagesTask(AddressBar owner, View view, DialogView menu) {
        super(view);
        this.owner = owner;
        this.menu = menu;
    }

    public final void run() {
        this.menu.dismiss();
        this.owner.tab.activity.toggleSavedPages();
    }
}
