/*
 * Stores each scale step's factor in its DragScaleTouchListener's scale field. It returns true, so
 * the detector measures each step anew.
 */
package br.marcelo.monumentbrowser;

import android.view.ScaleGestureDetector;

final class DragScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private DragScaleTouchListener owner;

    DragScaleListener(DragScaleTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        owner.scale = detector.getScaleFactor();
        return true;
    }
}
