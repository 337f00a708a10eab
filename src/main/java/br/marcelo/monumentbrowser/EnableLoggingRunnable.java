package br.marcelo.monumentbrowser;

/**
 * Shared callback that sets cookie blocking to true.
 */
final class EnableLoggingRunnable implements Runnable {
    public static final EnableLoggingRunnable INSTANCE = new EnableLoggingRunnable();

    public final void run() {
        HostActions.setCookiesBlocked(true);
    }
}
