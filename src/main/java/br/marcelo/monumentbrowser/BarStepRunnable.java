/*
 * Second half of one pulse: it scales the parent's view back to full size over 350 ms, then chains
 * the next step through BarNextStepRunnable.
 */
package br.marcelo.monumentbrowser;

final class BarStepRunnable implements Runnable {
    final ShowActionButtonRunnable parent;
    final int step;

    BarStepRunnable(ShowActionButtonRunnable parent, int step) {
        this.parent = parent;
        this.step = step;
    }

    public final void run() {
        this.parent.view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(350L).withEndAction( new BarNextStepRunnable(this)).start();
    }
}
