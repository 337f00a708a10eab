package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then lets the address bar handle the cleared tabs.
 */
final class ClearTabsTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    ClearTabsTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        AddressBar.openPageInfo(this.owner);
    }
}
