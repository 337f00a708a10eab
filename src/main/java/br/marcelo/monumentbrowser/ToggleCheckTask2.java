package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Same flip as ToggleCheckTask, for a second option row.
 */
final class ToggleCheckTask2 extends RunnableHolder {
    private AddressBar owner;

    ToggleCheckTask2(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        OptionRow row = (OptionRow) this.view;
        row.setSwitchChecked(!row.toggle.isChecked());
    }
}
