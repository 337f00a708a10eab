/*
 * Flips an option row's switch on each run; the view passed in goes only to the RunnableHolder
 * constructor.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class ToggleRunnable extends RunnableHolder {
    private OptionRow toggle;

    ToggleRunnable(OptionRow toggle, View view) {
        super(view);

        this.toggle = toggle;
    }

    public final void run() {
        toggle.setSwitchChecked(!toggle.isSwitchChecked());
    }
}
