/*
 * Option action that flips private mode for the activity.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class TogglePrivateModeTask extends RunnableHolder {

    private MainActivity activity;
    private OptionRow presenter;

    @Override
    public void run() {
        // The inverse of the current privateMode flag is passed in, so each run switches the mode.
        HostActions.notifyPrivacyChanged(activity, !HostActions.privateMode);
    }

    TogglePrivateModeTask( MainActivity activity, OptionRow presenter, View view) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
    }
}
