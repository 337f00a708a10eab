package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns popout off.
 */
final class DisableOverlayRunnable implements Runnable {
    public static final DisableOverlayRunnable INSTANCE = new DisableOverlayRunnable();

    public final void run() {
        HostActions.setPopoutEnabled(false);
    }
}
