package br.marcelo.monumentbrowser;

/**
 * Holds no state and is shared; it passes false to setPopupsEnabled.
 */
final class DisablePopupsRunnable implements Runnable {
    public static final DisablePopupsRunnable INSTANCE = new DisablePopupsRunnable();

    public final void run() {
        HostActions.setPopupsEnabled(false);
    }
}
