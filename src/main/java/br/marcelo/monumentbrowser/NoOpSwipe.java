/*
 * Default swipe action for a row; its run does nothing at all.
 */
package br.marcelo.monumentbrowser;

final class NoOpSwipe implements Runnable {
    public static final NoOpSwipe instance;

    private NoOpSwipe() {
    }

    static {
        instance = new NoOpSwipe();
    }

    @Override
    public final void run() {
    }
}
