/*
 * OptionRow returned by OptionRowFactory.createToggle, carrying a settable reference to the title
 * row that holds the switch. The superclass constructor runs before the null checks, so a null
 * argument reaches OptionRow before it is rejected here.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;

import com.weldedex.ui.OptionRow;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOptionRow extends OptionRow {
    private OptionRow titleView;

    public final OptionRow getTitleView() {
        return this.titleView;
    }

    public final void setTitleView(OptionRow titleView) {
        this.titleView = titleView;
    }

    public ToggleOptionRow(View OptionsExtension, Context context) {
        super(OptionsExtension, context);
        Intrinsics.checkParameterIsNotNull(OptionsExtension, "OptionsExtension");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
