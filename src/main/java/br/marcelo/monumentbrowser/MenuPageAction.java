/*
 * RunnableHolder subclass that keeps the address bar and its dialog. The page menu is opened
 * through the static AddressBar.openPageMenu, with the owning bar as argument.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then opens the page menu.
 */
final class MenuPageAction extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    MenuPageAction(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        AddressBar.openPageMenu(this.owner);
    }
}
