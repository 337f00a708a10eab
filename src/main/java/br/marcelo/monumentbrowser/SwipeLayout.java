package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Routes touches either to the tab's own handling or to the container swipe, using the gesture
 * detector to decide which.
 */
final class SwipeLayout extends LinearLayout {

    public TabSwipeTouchListener touchHandler;
    MotionEvent lastEvent;
    boolean consumed = false;
    boolean swiping = false;
    private GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);
    private GestureDetector gestureDetector;

    public SwipeLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A tap that opens the card takes it off the strip, which sends it a cancel inside the tap's
        // own event; the tap is handled, so the cancel leaves lastEvent and consumed alone.
        if (consumed) return true;
        // The event is saved before the detector runs, because its callbacks read lastEvent.
        lastEvent = event;
        gestureDetector.onTouchEvent(event);
        if (!swiping && touchHandler != null && !consumed) {
            touchHandler.onTouchEnd(lastEvent);
            touchHandler.container.onSwipeTouch(lastEvent);
        } else if (touchHandler != null && !consumed && lastEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            touchHandler.onTouchEnd(lastEvent);
        }
        // A consumed flag only lasts for one event.
        consumed = false;
        return true;
    }
}
