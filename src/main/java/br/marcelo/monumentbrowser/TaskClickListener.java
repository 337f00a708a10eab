package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Runs the given task on click.
 */
final class TaskClickListener implements View.OnClickListener {
    private RefreshViewTask task;

    TaskClickListener(RefreshViewTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View it) {
        this.task.run();
    }
}
