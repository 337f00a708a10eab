/*
 * Toggles the activity's tab overlay, then removes this same instance from the shared back
 * handlers collection.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

public final class TabOverlayCloser implements Runnable {
    private MainActivity activity;

    TabOverlayCloser(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.toggleTabOverlay();
        Metrics.backHandlers.remove(this);
    }
}
