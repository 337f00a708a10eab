package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns popups on.
 */
final class EnableTrackingRunnable implements Runnable {
    public static final EnableTrackingRunnable INSTANCE = new EnableTrackingRunnable();

    public final void run() {
        HostActions.setPopupsEnabled(true);
    }
}
