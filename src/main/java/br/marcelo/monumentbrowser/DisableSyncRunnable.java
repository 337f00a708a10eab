package br.marcelo.monumentbrowser;

/**
 * Shared callback that passes false to setJavaScriptEnabled.
 */
final class DisableSyncRunnable implements Runnable {
    public static final DisableSyncRunnable INSTANCE = new DisableSyncRunnable();

    public final void run() {
        HostActions.setJavaScriptEnabled(false);
    }
}
