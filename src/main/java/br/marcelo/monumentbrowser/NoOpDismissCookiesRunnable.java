/*
 * A do-nothing Runnable, used through its single shared static INSTANCE field.
 */
package br.marcelo.monumentbrowser;

final class NoOpDismissCookiesRunnable implements Runnable {
    public static final NoOpDismissCookiesRunnable INSTANCE = new NoOpDismissCookiesRunnable();

    public final void run() {
    }
}
