/*
 * Holds no state and is shared; it passes true to setAutoPipEnabled.
 */
package br.marcelo.monumentbrowser;

final class EnableAutoPipRunnable implements Runnable {
    public static final EnableAutoPipRunnable INSTANCE = new EnableAutoPipRunnable();

    public final void run() {
        HostActions.setAutoPipEnabled(true);
    }
}
