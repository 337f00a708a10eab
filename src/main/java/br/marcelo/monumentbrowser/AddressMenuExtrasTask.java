package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then builds a new settings panel for the activity.
 */
final class AddressMenuExtrasTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    AddressMenuExtrasTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        (new SettingsPanel()).buildSettingsPanel(this.owner.tab.activity);
    }
}
