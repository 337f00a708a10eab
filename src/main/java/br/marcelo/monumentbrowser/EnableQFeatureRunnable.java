package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns auto PiP on.
 */
final class EnableQFeatureRunnable implements Runnable {
    public static final EnableQFeatureRunnable INSTANCE = new EnableQFeatureRunnable();

    public final void run() {
        HostActions.setAutoPipEnabled(true);
    }
}
