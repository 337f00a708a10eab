package br.marcelo.monumentbrowser;

import android.os.SystemClock;

public final class Utils {
    /**
     * The companion: holds the shared instance.
     */
    public static final UtilsHolder Companion = new UtilsHolder();

    // Uptime of the last press of the tab switcher button, 0 once the overlay it opened is gone.
    private long lastClick = 0;

    private Utils() {
    }

    /**
     * The byte argument is unused; this constructor only makes the private one reachable.
     */
    public Utils(byte marker) {
        this();
    }

    public final void registerClick() {
        lastClick = SystemClock.uptimeMillis();
    }

    public final void reset() {
        lastClick = 0;
    }
}
