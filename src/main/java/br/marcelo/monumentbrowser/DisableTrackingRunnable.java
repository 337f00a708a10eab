package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns popups off.
 */
final class DisableTrackingRunnable implements Runnable {
    public static final DisableTrackingRunnable INSTANCE = new DisableTrackingRunnable();

    public final void run() {
        HostActions.setPopupsEnabled(false);
    }
}
