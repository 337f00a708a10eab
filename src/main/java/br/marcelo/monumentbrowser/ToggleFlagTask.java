/*
 * Option action that flips its option row's switch when run.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleFlagTask extends RunnableHolder {

    private OptionRow target;

    @Override
    public final void run() {
        if (target == null)
            Intrinsics.throwNpe();
        // true ^ x is the same as !x, so checked becomes unchecked and unchecked becomes checked.
        target.setSwitchChecked(true ^ target.isSwitchChecked());
    }

    ToggleFlagTask( OptionRow target, View view) {
        super(view);
        this.target = target;
    }
}
