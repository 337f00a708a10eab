package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then starts the purchase flow.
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
        // The get-premium row starts the purchase flow.
        new BillingPurchaseTask(this.owner.tab.activity).run();
    }
}
