package br.marcelo.monumentbrowser;

/**
 * Shared callback that turns history off; any exception is ignored.
 */
final class EnableBackgroundRunnable implements Runnable {
    public static final EnableBackgroundRunnable INSTANCE = new EnableBackgroundRunnable();

    public final void run() {
        try {
            HostActions.setHistoryDisabled(true);
        } catch (Exception e) {
        }
    }
}
