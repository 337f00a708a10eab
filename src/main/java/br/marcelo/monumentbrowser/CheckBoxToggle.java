/*
 * Click action for an option row that flips the row's switch to the opposite state each time it
 * runs; the view goes to the superclass.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class CheckBoxToggle extends RunnableHolder {
    private OptionRow checkBox;

    CheckBoxToggle(OptionRow optionRow, View view) {
        super(view);
        this.checkBox = optionRow;
    }

    @Override
    public final void run() {
        this.checkBox.setSwitchChecked(!this.checkBox.isSwitchChecked());
    }
}
