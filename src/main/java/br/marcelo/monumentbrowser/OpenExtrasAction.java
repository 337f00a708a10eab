/*
 * Menu action that dismisses its dialog and then builds a new settings panel for the activity.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class OpenExtrasAction extends RunnableHolder {

    private MainActivity activity;
    private DialogView presenter;
    private OptionRow target;

    @Override
    public void run() {
        // A fresh SettingsPanel is created on each run, after the dialog has been dismissed.
        this.presenter.dismiss();
        (new SettingsPanel()).buildSettingsPanel(this.activity);
    }

    OpenExtrasAction( MainActivity activity, DialogView presenter, OptionRow target, View view) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        this.target = target;
    }
}
