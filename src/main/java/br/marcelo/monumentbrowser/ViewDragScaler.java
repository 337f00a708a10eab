/*
 * Drags a view through its translation using raw screen coordinates. It also forwards events to a
 * ScaleGestureDetector, whose ViewScaleListener resizes the view. All work happens in
 * onTouchStart, and onTouchEnd does nothing.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.weldedex.ui.TouchListener;

public final class ViewDragScaler implements TouchListener {
    View view;
    private ScaleGestureDetector scaleDetector;
    private float deltaX = 0;
    private float deltaY = 0;
    private float lastY = 0;
    private float lastX = 0;
    private int startX = 0;
    private int startY = 0;
    private int minX = 0;
    private int minY = 0;
    float scale = 1.f;

    public ViewDragScaler(View view) {
        this.view = view;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), new ViewScaleListener(this));
    }

    @Override
    public final void onTouchStart(MotionEvent event) {
        final float xPos = event.getRawX();
        final float yPos = event.getRawY();
        final int act = event.getAction() & MotionEvent.ACTION_MASK;
        switch (act) {
            // ACTION_DOWN only records the start point, so the delta computed below is zero.
            case MotionEvent.ACTION_DOWN:
                this.lastX = xPos;
                this.lastY = yPos;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Other actions, such as a second finger going down or up, skip the drag and only feed
            // the detector.
            default:
                this.scaleDetector.onTouchEvent(event);
                return;
        }

        // With lastX 100 and xPos 130, the translation grows by 30, so the view follows the
        // finger.
        this.deltaX = xPos - this.lastX;
        this.deltaY = yPos - this.lastY;

        this.view.setTranslationX(this.view.getTranslationX() + this.deltaX);
        this.view.setTranslationY(this.view.getTranslationY() + this.deltaY);

        this.lastX = xPos;
        this.lastY = yPos;

        // Every down and move event also reaches the detector, so a pinch can resize the view
        // while it is being dragged.
        this.scaleDetector.onTouchEvent(event);
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
    }
}
