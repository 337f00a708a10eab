/*
 * Runs the row's swipe action once the fling-out animation started by SwipeGestureHandler ends.
 */
package br.marcelo.monumentbrowser;

final class RowSwipeEndAction implements Runnable {
    private SwipeGestureHandler handler;

    RowSwipeEndAction(SwipeGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.layout.getOnSwipe().run();
    }
}
