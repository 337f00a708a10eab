/*
 * A view-bound action: the overlay closer runs first, toggling the overlay and leaving the back
 * handlers, and then the activity goes to its home screen.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class GoHomeTask extends RunnableHolder {
    private MainActivity activity;
    private TabOverlayCloser task;
    private OptionRow row;

    GoHomeTask(MainActivity activity, TabOverlayCloser task, OptionRow row, View view) {
        super(view);
        this.activity = activity;
        this.task = task;
        this.row = row;
    }

    @Override
    public final void run() {
        this.task.run();
        this.activity.goHome();
    }
}
