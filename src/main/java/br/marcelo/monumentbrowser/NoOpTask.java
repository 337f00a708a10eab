package br.marcelo.monumentbrowser;

/**
 * Shared task that does nothing.
 */
final class NoOpTask implements Runnable {
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final void run() {
    }
}
