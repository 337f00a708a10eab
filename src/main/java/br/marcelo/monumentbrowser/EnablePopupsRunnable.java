/*
 * Holds no state and is shared; it passes true to setPopupsEnabled.
 */
package br.marcelo.monumentbrowser;

final class EnablePopupsRunnable implements Runnable {
    public static final EnablePopupsRunnable INSTANCE = new EnablePopupsRunnable();

    public final void run() {
        HostActions.setPopupsEnabled(true);
    }
}
