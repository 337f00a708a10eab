package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Starts the tab's background task before the overlay task runs.
 */
public final class TabOpenView extends RunnableHolder {
    private MainActivity activity;
    private OptionRow tab;
    private RefreshViewTask task;

    TabOpenView(MainActivity activity, OptionRow tab, RefreshViewTask task, View view) {
        super(view);
        this.activity = activity;
        this.tab = tab;
        this.task = task;
    }

    @Override
    public final void run() {
        this.activity.startBackgroundTask((View) tab);
        this.task.run();
    }
}
