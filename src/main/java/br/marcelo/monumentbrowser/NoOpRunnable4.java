package br.marcelo.monumentbrowser;

/**
 * No-op cancel action for the delete saved pages prompt.
 */
final class NoOpRunnable4 implements Runnable {
    public static final NoOpRunnable4 INSTANCE = new NoOpRunnable4();

    public final void run() {
    }
}
