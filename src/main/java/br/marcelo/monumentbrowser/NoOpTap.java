/*
 * Default tap action for a row; running it has no effect.
 */
package br.marcelo.monumentbrowser;

final class NoOpTap implements Runnable {
    public static final NoOpTap instance;

    private NoOpTap() {
    }

    static {
        instance = new NoOpTap();
    }

    @Override
    public final void run() {
    }
}
