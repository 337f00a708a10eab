package br.marcelo.monumentbrowser;

/**
 * Shared callback that passes true to setJavaScriptEnabled.
 */
final class EnableSyncRunnable implements Runnable {
    public static final EnableSyncRunnable INSTANCE = new EnableSyncRunnable();

    public final void run() {
        HostActions.setJavaScriptEnabled(true);
    }
}
