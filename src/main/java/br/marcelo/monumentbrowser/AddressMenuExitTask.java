package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then shows the exit dialog.
 */
final class AddressMenuExitTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    AddressMenuExitTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        new MenuBuilder();
        MenuBuilder.showExitDialog(this.owner.tab.activity);
    }
}
