package br.marcelo.monumentbrowser;

/**
 * No-op cancel action for the delete all data prompt.
 */
final class NoOpDismissAllRunnable implements Runnable {
    public static final NoOpDismissAllRunnable INSTANCE = new NoOpDismissAllRunnable();

    public final void run() {
    }
}
