/*
 * Click listener that runs the held overlay closer, which toggles the tab overlay and removes the
 * closer from the back handlers.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class TaskClickListener implements View.OnClickListener {
    private TabOverlayCloser task;

    TaskClickListener(TabOverlayCloser task) {
        this.task = task;
    }

    @Override
    public final void onClick(View it) {
        this.task.run();
    }
}
