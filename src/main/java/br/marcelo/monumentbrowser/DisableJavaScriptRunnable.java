package br.marcelo.monumentbrowser;

/**
 * Shared callback that passes false to setJavaScriptEnabled.
 */
final class DisableJavaScriptRunnable implements Runnable {
    public static final DisableJavaScriptRunnable INSTANCE = new DisableJavaScriptRunnable();

    public final void run() {
        // Shared stateless instance; every run writes the same value, so repeated runs give the
        // same result.
        HostActions.setJavaScriptEnabled(false);
    }
}
