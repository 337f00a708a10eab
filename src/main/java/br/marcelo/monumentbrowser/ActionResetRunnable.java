/*
 * Clears the row's action flag once the spring-back animation ends, so the next drag can trigger
 * again.
 */
package br.marcelo.monumentbrowser;

final class ActionResetRunnable implements Runnable {
    private EdgeSwipeListener listener;

    ActionResetRunnable(EdgeSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.layout.setActionTriggered(false);
    }
}
