package br.marcelo.monumentbrowser;

/**
 * Shared callback that sets cookie blocking to false.
 */
final class DisableLoggingRunnable implements Runnable {
    public static final DisableLoggingRunnable INSTANCE = new DisableLoggingRunnable();

    public final void run() {
        HostActions.setCookiesBlocked(false);
    }
}
