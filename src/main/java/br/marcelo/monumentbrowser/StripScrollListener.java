package br.marcelo.monumentbrowser;

import android.animation.ValueAnimator;

/**
 * Moves the tab strip to each value of its scroll animation.
 */
final class StripScrollListener implements ValueAnimator.AnimatorUpdateListener {
    private XCoherentTaber taber;

    StripScrollListener(XCoherentTaber taber) {
        this.taber = taber;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other animated type fails this cast.
        taber.onScrollStep((Float) animation.getAnimatedValue());
    }
}
