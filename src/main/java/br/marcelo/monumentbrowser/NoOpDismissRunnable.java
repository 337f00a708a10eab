package br.marcelo.monumentbrowser;

/**
 * No-op cancel action for the cookie prompt.
 */
final class NoOpDismissRunnable implements Runnable {
    public static final NoOpDismissRunnable INSTANCE = new NoOpDismissRunnable();

    public final void run() {
    }
}
