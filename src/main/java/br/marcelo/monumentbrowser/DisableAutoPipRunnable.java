/*
 * Holds no state, so a single shared instance is reused; it passes false to setAutoPipEnabled.
 */
package br.marcelo.monumentbrowser;

final class DisableAutoPipRunnable implements Runnable {
    public static final DisableAutoPipRunnable INSTANCE = new DisableAutoPipRunnable();

    public final void run() {
        HostActions.setAutoPipEnabled(false);
    }
}
