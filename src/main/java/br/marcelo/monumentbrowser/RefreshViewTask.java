package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

/**
 * Toggles the tab overlay, then drops itself from the pending tasks so it runs only once.
 */
public final class RefreshViewTask implements Runnable {
    private MainActivity activity;

    RefreshViewTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.toggleTabOverlay();
        Metrics.backHandlers.remove(this);
    }
}
