/*
 * Menu row action that duplicates the address bar's tab and then closes the dialog.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class DuplicateTabTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    DuplicateTabTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.owner.tab.duplicateTab();
        // The dialog is confirmed rather than dismissed, and only after the duplicate has been
        // created.
        this.task.confirm();
    }
}
