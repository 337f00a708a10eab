package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns history back on; any exception is ignored.
 */
final class DisableBackgroundRunnable implements Runnable {
    public static final DisableBackgroundRunnable INSTANCE = new DisableBackgroundRunnable();

    public final void run() {
        try {
            HostActions.setHistoryDisabled(false);
        } catch (Exception e) {
        }
    }
}
