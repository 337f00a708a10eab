package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

/**
 * Hides and removes the action button, then narrows the right padding of the input and the text.
 */
final class HideActionButtonRunnable implements Runnable {
    private AddressBar owner;

    HideActionButtonRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        // 4 is View.INVISIBLE; the button is then also removed from the bar.
        this.owner.actionButton.setVisibility(4);
        AddressBar bar = this.owner;
        bar.removeView(this.owner.actionButton);
        // With the button gone, the right padding becomes mediumSpacing; the left stays at 40 dp.
        this.owner.urlInput.setPadding(AddressBar.dpToPx(40), 0, Metrics.mediumSpacing, 0);
        // The text padding follows the input padding so both stay aligned.
        this.owner.urlText.setPadding(this.owner.urlInput.getPaddingLeft(), 0, this.owner.urlInput.getPaddingRight(), 0);
    }
}
