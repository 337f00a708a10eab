package br.marcelo.monumentbrowser;

import android.os.SystemClock;

public final class ClickTracker {
    /**
     * The companion: holds the shared instance.
     */
    public static final ClickTrackerHolder Companion = new ClickTrackerHolder();

    // Uptime of the last press of the tab switcher button, 0 once the overlay it opened is gone.
    private long lastClick = 0;

    private ClickTracker() {
    }

    /**
     * The byte argument is unused; this constructor only makes the private one reachable.
     */
    public ClickTracker(byte marker) {
        this();
    }

    public final void registerClick() {
        // Uses uptime, not wall-clock time, so changing the device clock does not move the stored
        // press.
        lastClick = SystemClock.uptimeMillis();
    }

    public final void reset() {
        lastClick = 0;
    }
}
