/*
 * Menu action that dismisses its dialog and then sends the activity back to the home screen.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class FinishSessionTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView presenter;
    private OptionRow target;

    @Override
    public final void run() {
        this.presenter.dismiss();
        this.activity.goHome();
    }

    FinishSessionTask( MainActivity activity, DialogView presenter, OptionRow target,  View view) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        this.target = target;
    }
}
