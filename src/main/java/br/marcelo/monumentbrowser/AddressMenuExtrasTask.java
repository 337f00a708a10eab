/*
 * Menu row action that dismisses the menu dialog and then builds a new SettingsPanel on the tab's
 * activity.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class AddressMenuExtrasTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView menu;

    AddressMenuExtrasTask(AddressBar owner, View view, DialogView menu) {
        super(view);
        this.owner = owner;
        this.menu = menu;
    }

    public final void run() {
        // The dismissal comes first, so the menu is closed before the settings panel is built.
        this.menu.dismiss();
        (new SettingsPanel()).buildSettingsPanel(this.owner.tab.activity);
    }
}
