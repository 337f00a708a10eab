package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Runs the overlay task first, then returns home.
 */
public final class TabCloseView extends RunnableHolder {
    private MainActivity activity;
    private RefreshViewTask task;
    private OptionRow tab;

    TabCloseView(MainActivity activity, RefreshViewTask task, OptionRow tab, View view) {
        super(view);
        this.activity = activity;
        this.task = task;
        this.tab = tab;
    }

    @Override
    public final void run() {
        this.task.run();
        this.activity.goHome();
    }
}
