/*
 * Interprets gestures on a SwipeLayout's tab card. The first scroll of a touch fixes the
 * direction: horizontal moves go to the container's swipe handling, and vertical ones end the
 * card's own touch. A fling that is not mostly horizontal animates the tab off screen and closes
 * it through SwipeEndAction. It writes swiping and consumed and reads lastEvent, which the layout
 * sets and checks around each event; onDown clears the direction state.
 */
package br.marcelo.monumentbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    SwipeLayout layout;

    private boolean verticalScroll = false;
    private boolean horizontalScroll = false;

    SwipeGestureListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        layout.swiping = false;
        horizontalScroll = false;
        verticalScroll = false;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: velocityX 3000 and velocityY 100 give 30, above 20, so the fling is ignored;
        // 1000 and 800 give 1.25, so the tab flies away. A fling that follows a horizontal scroll
        // is always ignored.
        final boolean swipeIgnored = (Math.abs(velocityX) / Math.abs(velocityY)) > 20.0f || horizontalScroll;
        if (swipeIgnored) {
            layout.swiping = false;
            return false;
        }
        layout.consumed = true;
        layout.swiping = true;

        // The screen height is the travel distance; an upward or level fling moves the tab up, and
        // a downward one moves it down.
        final float tabCount = layout.touchHandler.tab.activity.getScreenHeight();
        float endTranslation = tabCount;
        if (e2.getRawY() <= e1.getRawY()) {
            endTranslation = -tabCount;
        }
        if (layout.lastEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            layout.touchHandler.onTouchEnd(layout.lastEvent);
        }
        layout.touchHandler.tab.clearAnimation();
        layout.touchHandler.tab.animate().alpha(0f).translationY(endTranslation).withEndAction(new SwipeEndAction(this))
                .setDuration(250L).start();
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        layout.swiping = true;
        if (layout.touchHandler == null || layout.consumed) {
            return true;
        }
        if (verticalScroll) {
            layout.touchHandler.onTouchEnd(layout.lastEvent);
            return true;
        }
        if (horizontalScroll) {
            layout.touchHandler.container.onSwipeTouch(layout.lastEvent);
            return true;
        }
        // The first scroll's deltas decide the direction, and equal deltas count as horizontal.
        final boolean isVerticalScroll = Math.abs(distanceX) < Math.abs(distanceY);
        if (!isVerticalScroll) {
            horizontalScroll = true;
            layout.touchHandler.container.onSwipeTouch(layout.lastEvent);
        } else {
            verticalScroll = true;
            layout.touchHandler.onTouchEnd(layout.lastEvent);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        layout.swiping = false;
        layout.consumed = true;
        layout.performClick();
        return false;
    }
}
