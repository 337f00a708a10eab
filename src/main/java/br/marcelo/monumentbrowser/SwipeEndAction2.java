package br.marcelo.monumentbrowser;

/**
 * Runs the layout's swipe action after the fling animation ends.
 */
final class SwipeEndAction2 implements Runnable {
    private SwipeGestureHandler handler;

    SwipeEndAction2(SwipeGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.layout.getOnSwipe().run();
    }
}
