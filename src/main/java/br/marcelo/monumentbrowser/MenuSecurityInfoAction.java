/*
 * RunnableHolder subclass that keeps the address bar and its dialog. The security details are
 * shown through the static AddressBar.showSecurityInfo, with the owning bar as argument.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then shows the page's security info.
 */
final class MenuSecurityInfoAction extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    MenuSecurityInfoAction(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        AddressBar.showSecurityInfo(this.owner);
    }
}
