package br.marcelo.monumentbrowser;

/**
 * Shared do-nothing runnable used where a callback is required.
 */
final class NoOpRunnable6 implements Runnable {
    public static final NoOpRunnable6 instance = new NoOpRunnable6();

    public final void run() {
    }
}
