/*
 * Menu action that dismisses its dialog and then toggles the activity's settings.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class ToggleSettingsTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView presenter;
    private OptionRow target;

    @Override
    public final void run() {
        // The dialog is dismissed before the toggle, so the two never overlap.
        this.presenter.dismiss();
        this.activity.toggleSettings();
    }

    ToggleSettingsTask( MainActivity activity, DialogView presenter,  OptionRow target, View view) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        this.target = target;
    }
}
