package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Dialog option: dismisses the dialog, then shows the exit dialog from a fresh MenuBuilder.
 */
public final class HomeMenuExitTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView presenter;
    private OptionRow target;

    @Override
    public final void run() {
        this.presenter.dismiss();
        (new MenuBuilder()).showExitDialog(this.activity);
    }

    HomeMenuExitTask( MainActivity activity, DialogView presenter, OptionRow target,  View view) {
        // The view goes to RunnableHolder; target is stored but unused here.
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        this.target = target;
    }
}
