/*
 * Holds no state, so a single shared instance is reused; it blocks cookies and is the opposite of
 * AllowCookiesRunnable.
 */
package br.marcelo.monumentbrowser;

final class BlockCookiesRunnable implements Runnable {
    public static final BlockCookiesRunnable INSTANCE = new BlockCookiesRunnable();

    public final void run() {
        HostActions.setCookiesBlocked(true);
    }
}
