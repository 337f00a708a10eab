/*
 * Row view that can be dragged or flung to the right to trigger one action and tapped to trigger
 * another. Every touch goes first to a GestureDetector driven by SwipeGestureHandler, which
 * handles flings and taps, and then to EdgeSwipeListener, which tracks drags. Both listeners read
 * and write this layout's shared state: the last touch point, the deltas, the offset bounds and
 * the settled and actionTriggered flags.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.weldedex.ui.TouchListener;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeRowLayout extends RelativeLayout {
    private float deltaY;
    private float deltaX;
    private TouchListener swiper;
    private float lastTouchY;
    private float lastTouchX;
    private boolean enabled;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private int width;
    /**
     * maxOffset is 40% of the width; a release past it, or past minOffset, runs onSwipe.
     */
    private int maxOffset;
    private int minOffset;
    private Runnable onSwipe;
    private Runnable onTap;
    /**
     * Set by a right fling; once it is true, EdgeSwipeListener no longer animates the row back on
     * release.
     */
    private boolean settled;
    /**
     * Guards onSwipe so that a drag runs it only once; the spring-back end action clears it.
     */
    private boolean actionTriggered;

    public final float getLastTouchY() {
        return this.lastTouchY;
    }

    public final void setLastTouchY(float lastTouchY) {
        this.lastTouchY = lastTouchY;
    }

    public final void setOnSwipe(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "<set-?>");
        this.onSwipe = runnable;
    }

    public final void setActionTriggered(boolean actionTriggered) {
        this.actionTriggered = actionTriggered;
    }

    public final float getLastTouchX() {
        return this.lastTouchX;
    }

    public final void setLastTouchX(float lastTouchX) {
        this.lastTouchX = lastTouchX;
    }

    public final void setOnTap(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "<set-?>");
        this.onTap = runnable;
    }

    /**
     * Sets settled to true whatever the argument; nothing in this class clears it.
     */
    public final void markSettled(boolean settled) {
        this.settled = true;
    }

    public final float getDeltaX() {
        return this.deltaX;
    }

    public final void setDeltaY(float deltaY) {
        this.deltaY = deltaY;
    }

    public final void setDeltaX(float deltaX) {
        this.deltaX = deltaX;
    }

    public final boolean isActionTriggered() {
        return this.actionTriggered;
    }

    public final boolean isSettled() {
        return this.settled;
    }

    public final int getMaxOffset() {
        return this.maxOffset;
    }

    public final int getMinOffset() {
        return this.minOffset;
    }

    public final Runnable getOnSwipe() {
        return this.onSwipe;
    }

    public final Runnable getOnTap() {
        return this.onTap;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        GestureDetector detector = this.gestureDetector;
        if (detector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
        }
        detector.onTouchEvent(motionEvent);
        // Exceptions from the drag listener, including ones thrown by onSwipe on release, are
        // printed rather than passed on, so touch handling goes on.
        try {
            TouchListener touchListener = this.swiper;
            if (touchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swiper");
            }
            touchListener.onTouchEnd(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    public SwipeRowLayout(Context context, int width, double ratio) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "x");
        this.enabled = true;
        this.width = width;
        // Both actions start as shared no-op instances, so a row works before callers set them.
        this.onSwipe = NoOpSwipe.instance;
        this.onTap = NoOpTap.instance;
        // Example: width 400 gives maxOffset 160 and minOffset -160; the int cast cuts any
        // fraction toward zero.
        this.maxOffset = (int) (((double) this.width) * 0.4d);
        this.minOffset = -this.maxOffset;
        this.swiper = new EdgeSwipeListener(this);
        // The full width is the cap for the fling-out target.
        this.gestureListener = new SwipeGestureHandler(this, width);
        GestureDetector.SimpleOnGestureListener listener = this.gestureListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOnGesture");
        }
        this.gestureDetector = new GestureDetector(context, listener);
    }
}
