package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns auto PiP off.
 */
final class DisableQFeatureRunnable implements Runnable {
    public static final DisableQFeatureRunnable INSTANCE = new DisableQFeatureRunnable();

    public final void run() {
        HostActions.setAutoPipEnabled(false);
    }
}
