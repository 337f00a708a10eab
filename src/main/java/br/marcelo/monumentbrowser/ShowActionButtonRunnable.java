package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Re-adds the action button and pulses the view.
 */
final class ShowActionButtonRunnable implements Runnable {
    private AddressBar owner;
    final View view;

    ShowActionButtonRunnable(AddressBar owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    // Pulses the view five times, then clears the pending flag.
    public final void animateStep(int step) {
        // Steps 0 to 4 run, five pulses in all; after that actionButtonPulsing is cleared.
        if (step > 4) {
            // Reached once the step after the fifth pulse is asked for.
            this.owner.actionButtonPulsing = false;
        } else {
            // Each step shrinks to half scale over 350 ms, and the end action hands this step to
            // BarStepRunnable.
            this.view.animate().scaleX(0.5F).scaleY(0.5F).setDuration(350L).withEndAction(new BarStepRunnable(this, step)).start();
        }
    }

    public final void run() {
        this.view.setVisibility(View.VISIBLE);
        // The button is removed before it is added again, so it is never added twice.
        this.owner.removeView(this.owner.actionButton);
        this.owner.addView(this.owner.actionButton);
        // Both sides are padded 40 dp to make room for the button.
        this.owner.urlInput.setPadding(AddressBar.dpToPx(40), 0, AddressBar.dpToPx(40), 0);
        // urlText copies urlInput's padding so both texts line up with the button.
        this.owner.urlText.setPadding(this.owner.urlInput.getPaddingLeft(), 0, this.owner.urlInput.getPaddingRight(), 0);
        this.animateStep(0);
    }
}
