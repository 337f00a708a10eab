/*
 * End action of a grow animation that asks the parent ShowActionButtonRunnable to run the next
 * pulse step.
 */
package br.marcelo.monumentbrowser;

final class BarNextStepRunnable implements Runnable {
    private BarStepRunnable step;

    BarNextStepRunnable(BarStepRunnable step) {
        this.step = step;
    }

    public final void run() {
        this.step.parent.animateStep(this.step.step + 1);
    }
}
