/*
 * Menu row action that dismisses the menu dialog and then shows the exit dialog for the activity
 * that owns the address bar's tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class AddressMenuExitTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView menu;

    AddressMenuExitTask(AddressBar owner, View view, DialogView menu) {
        super(view);
        this.owner = owner;
        this.menu = menu;
    }

    public final void run() {
        this.menu.dismiss();
        // The instance is created and then discarded, because showExitDialog is called statically
        // with the activity as its only argument.
        new MenuBuilder();
        MenuBuilder.showExitDialog(this.owner.tab.activity);
    }
}
