package br.marcelo.monumentbrowser;

/**
 * Holds one shared ClickTracker instance created when the class loads.
 */
public final class ClickTrackerHolder {
    public static final ClickTracker instance;
    static {
        instance = new ClickTracker((byte) 0);
    }

    /**
     * Returns the same instance on every call; none is created here.
     */
    public final ClickTracker getInstance() {
        return instance;
    }
}
