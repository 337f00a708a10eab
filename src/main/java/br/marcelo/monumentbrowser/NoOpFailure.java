/*
 * Failure callback that does nothing; one shared instance is kept for reuse.
 */
package br.marcelo.monumentbrowser;

final class NoOpFailure implements Runnable {
    public static final NoOpFailure instance;

    private NoOpFailure() {
    }

    static {
        instance = new NoOpFailure();
    }

    @Override
    public final void run() {
    }
}
