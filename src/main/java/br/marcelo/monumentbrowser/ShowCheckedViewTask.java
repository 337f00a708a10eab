package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then hands the checked row to the activity's pending action.
 */
final class ShowCheckedViewTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;
    private OptionRow check;

    ShowCheckedViewTask(AddressBar owner, View view, DialogView task, OptionRow check) {
        super(view);
        this.owner = owner;
        this.task = task;
        this.check = check;
    }

    public final void run() {
        this.task.dismiss();
        // The check row is passed on, not the view held by this task.
        this.owner.tab.activity.runPendingAction((View) this.check);
    }
}
