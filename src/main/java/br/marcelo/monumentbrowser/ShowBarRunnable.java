package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Re-adds the action button and pulses the view.
 */
final class ShowBarRunnable implements Runnable {
    private AddressBar owner;
    final View view;

    ShowBarRunnable(AddressBar owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    // Pulses the view five times, then clears the pending flag.
    public final void animateStep(int step) {
        // Steps 0 to 4 run, five pulses in all; after that actionButtonPulsing is cleared.
        if (step > 4) {
            this.owner.actionButtonPulsing = false;
        } else {
            this.view.animate().scaleX(0.5F).scaleY(0.5F).setDuration(350L).withEndAction(new BarStepRunnable(this, step)).start();
        }
    }

    public final void run() {
        this.view.setVisibility(View.VISIBLE);
        AddressBar bar = this.owner;
        // The button is removed before it is added again, so it is never added twice.
        bar.removeView(this.owner.actionButton);
        AddressBar target = this.owner;
        target.addView(target.actionButton);
        // Both sides are padded 40 dp to make room for the button.
        this.owner.urlInput.setPadding(AddressBar.dpToPx(40), 0, AddressBar.dpToPx(40), 0);
        this.owner.urlText.setPadding(this.owner.urlInput.getPaddingLeft(), 0, this.owner.urlInput.getPaddingRight(), 0);
        this.animateStep(0);
    }
}
