/*
 * Menu row action that dismisses the dialog, restores the tab, and animates the activity root back
 * in with no end callback. RestoreTabLongClickListener performs the same two tab steps.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class MenuHomeAction extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    MenuHomeAction(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        this.owner.tab.restoreTab();
        this.owner.tab.activity.animateRootIn((Runnable) null);
    }
}
