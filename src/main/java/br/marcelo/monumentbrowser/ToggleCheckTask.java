/*
 * Flips the option row's switch: the view held by RunnableHolder is cast to OptionRow and set to
 * the opposite of its current state.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

final class ToggleCheckTask extends RunnableHolder {
    private AddressBar owner;

    ToggleCheckTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        // The cast throws if the held view is not an OptionRow.
        OptionRow row = (OptionRow) this.view;
        row.setSwitchChecked(!row.toggle.isChecked());
    }
}
