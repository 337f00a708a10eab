/*
 * Holds no state and is shared; it enables history, and any exception from setHistoryDisabled is
 * swallowed.
 */
package br.marcelo.monumentbrowser;

final class EnableHistoryRunnable implements Runnable {
    public static final EnableHistoryRunnable INSTANCE = new EnableHistoryRunnable();

    public final void run() {
        try {
            HostActions.setHistoryDisabled(false);
        } catch (Exception e) {
        }
    }
}
