package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then toggles the history view.
 */
final class AddressMenuHistoryTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    AddressMenuHistoryTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        this.owner.tab.activity.toggleHistory();
    }
}
