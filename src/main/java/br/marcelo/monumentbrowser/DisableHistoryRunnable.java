/*
 * Holds no state and is shared; it disables history, and any exception from setHistoryDisabled is
 * swallowed.
 */
package br.marcelo.monumentbrowser;

final class DisableHistoryRunnable implements Runnable {
    public static final DisableHistoryRunnable INSTANCE = new DisableHistoryRunnable();

    public final void run() {
        try {
            HostActions.setHistoryDisabled(true);
        } catch (Exception e) {
        }
    }
}
