/*
 * Works like TabSelectTask but is gated on the activity's limited state. A limited activity only
 * shows the needs-pro string in a dialog over the root layout. Otherwise the Sant setting is
 * enabled, and the rest depends on the row's switch.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

final class ProTabSelectTask implements Runnable {
    private MainActivity activity;
    private ToggleOptionRow tab;

    ProTabSelectTask(MainActivity activity, ToggleOptionRow tab) {
        this.activity = activity;
        this.tab = tab;
    }



    @Override
    public final void run() {
        if(this.activity.isLimited()) {
            String message = this.activity.getString(R.string.needspro);
            ConstraintLayout layout = this.activity.getRootLayout();
            // A missing root layout throws NullPointerException before any dialog is shown.
            if(layout == null) {
                Intrinsics.throwNpe();
            }

            DialogView.show(message, (ViewGroup)layout);
        } else {
            HostActions.setSantEnabled(true);
            // An unchecked switch is clicked so the row's own toggle handler runs; a checked one
            // instead gets isDisabled called and the lists reloaded directly.
            if(!tab.getTitleView().isSwitchChecked()) {
                tab.getTitleView().performClick();
            } else {
                HostActions.isDisabled();
                HostActions.loadAdblockListsAsync((Context)activity, null);
            }
        }

    }
}
