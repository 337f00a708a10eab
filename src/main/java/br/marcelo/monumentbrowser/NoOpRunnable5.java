package br.marcelo.monumentbrowser;

/**
 * Shared empty runnable for calls that need an action.
 */
final class NoOpRunnable5 implements Runnable {

    public static final NoOpRunnable5 INSTANCE = new NoOpRunnable5();

    @Override public final void run() {
    }
}
