/*
 * Moves a window added through WindowManager by changing the position in its LayoutParams as the
 * finger moves. It also passes events to a ScaleGestureDetector, whose DragScaleListener stores
 * the latest factor in scale. All handling happens in onTouchStart, and onTouchEnd does nothing.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.weldedex.ui.TouchListener;

public final class DragScaleTouchListener implements TouchListener {
    private View view;
    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private ScaleGestureDetector scaleDetector;
    private float deltaX = 0;
    private float deltaY = 0;
    private float lastY = 0;
    private float lastX = 0;
    private int startWidth = 0;
    private int startHeight = 0;
    private int minWidth = 0;
    private int minHeight = 0;
    float scale = 1.f;

    public DragScaleTouchListener(WindowManager.LayoutParams params, View view,
                                  WindowManager wm, MainActivity owner) {
        this.view = view;
        this.params = params;
        this.windowManager = wm;

        this.scaleDetector = new ScaleGestureDetector(owner,
                new DragScaleListener(this));
    }

    @Override
    public final void onTouchStart(MotionEvent event) {
        final float xPos = event.getRawX();
        final float yPos = event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // This only records the start point, so the delta computed below comes out as zero.
            case MotionEvent.ACTION_DOWN:
                lastX = xPos;
                lastY = yPos;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Other actions, such as a second finger going down or up, only feed the detector and
            // leave the window where it is.
            default:
                this.scaleDetector.onTouchEvent(event);
                return;
        }

        this.deltaX = xPos - lastX;
        this.deltaY = yPos - lastY;

        // The position is reduced by the finger's step: moving right by 30 px lowers params.x by
        // 30.
        params.x -= deltaX;
        params.y -= deltaY;

        // The new position is applied to the window on every move.
        this.windowManager.updateViewLayout(this.view, this.params);
        lastX = xPos;
        lastY = yPos;
        this.scaleDetector.onTouchEvent(event);
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
        // Do nothing
    }
}
