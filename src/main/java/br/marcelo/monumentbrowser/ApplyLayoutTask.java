/*
 * Applies the activity's layout parameters and then sets up its keyboard listener, in that order.
 */
package br.marcelo.monumentbrowser;

final class ApplyLayoutTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        this.activity.applyLayoutParams();
        this.activity.setupKeyboardListener();
    }

    ApplyLayoutTask(MainActivity activity) {
        this.activity = activity;
    }
}
