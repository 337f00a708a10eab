/*
 * A view-bound action: when run, it asks the activity to close every tab for the given option row.
 * It then runs the tab overlay closer, which toggles the overlay and removes itself from the back
 * handlers.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

/**
 * Starts closing all tabs in the background before the overlay task runs.
 */
public final class CloseAllTabsTask extends RunnableHolder {
    private MainActivity activity;
    private OptionRow row;
    private TabOverlayCloser task;

    CloseAllTabsTask(MainActivity activity, OptionRow row, TabOverlayCloser task, View view) {
        super(view);
        this.activity = activity;
        this.row = row;
        this.task = task;
    }

    @Override
    public final void run() {
        this.activity.closeAllTabs(row);
        this.task.run();
    }
}
