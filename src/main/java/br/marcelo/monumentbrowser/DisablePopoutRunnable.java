package br.marcelo.monumentbrowser;

/**
 * Holds no state and is shared; it passes false to setPopoutEnabled.
 */
final class DisablePopoutRunnable implements Runnable {
    public static final DisablePopoutRunnable INSTANCE = new DisablePopoutRunnable();

    public final void run() {
        HostActions.setPopoutEnabled(false);
    }
}
