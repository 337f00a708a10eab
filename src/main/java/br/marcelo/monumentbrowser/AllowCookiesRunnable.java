/*
 * Holds no state, so a single shared instance is reused; it unblocks cookies.
 */
package br.marcelo.monumentbrowser;

final class AllowCookiesRunnable implements Runnable {
    public static final AllowCookiesRunnable INSTANCE = new AllowCookiesRunnable();

    public final void run() {
        HostActions.setCookiesBlocked(false);
    }
}
