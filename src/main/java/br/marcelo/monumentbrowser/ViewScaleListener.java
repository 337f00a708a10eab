package br.marcelo.monumentbrowser;

import android.view.ScaleGestureDetector;

import com.weldedex.ui.Metrics;

/**
 * Grows or shrinks the view by a fixed Metrics.smallSpacing on each scale event, whatever the size of
 * the factor.
 */
final class ViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private ViewDragScaler owner;

    ViewScaleListener(ViewDragScaler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        this.owner.scale = detector.getScaleFactor();
        // A factor of exactly 1 counts as growing.
        if (this.owner.scale < 1) {
            this.owner.view.getLayoutParams().width -= Metrics.smallSpacing;
            this.owner.view.getLayoutParams().height -= Metrics.smallSpacing;
        } else {
            this.owner.view.getLayoutParams().width += Metrics.smallSpacing;
            this.owner.view.getLayoutParams().height += Metrics.smallSpacing;
        }
        this.owner.view.requestLayout();
        return true;
    }
}
