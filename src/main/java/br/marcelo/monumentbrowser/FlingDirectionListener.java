/*
 * Turns a fling gesture into one of four swipe directions and passes it to onSwipe, which
 * subclasses override; the default onSwipe returns false, so the fling is not consumed.
 */
package br.marcelo.monumentbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public class FlingDirectionListener extends GestureDetector.SimpleOnGestureListener {

    public boolean onSwipe( SwipeDirection direction, float velocity) {
        Intrinsics.checkParameterIsNotNull(direction, "direction");
        return false;
    }

    @Override
    public boolean onFling( MotionEvent e1,  MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkParameterIsNotNull(e1, "e1");
        Intrinsics.checkParameterIsNotNull(e2, "e2");
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        // Swipe angle in degrees, 0 pointing right and growing counter-clockwise.
        double angle = (Math.atan2((double) y1 - (double) y2, (double) x2 - (double) x1) + 3.141592653589793D) * 180.0D / 3.141592653589793D;
        // Adding pi and then 180 degrees before the remainder maps the atan2 result into 0..360: a
        // straight-up swipe gives 90, then 270, then 450 % 360 = 90, which lands in the up range.
        angle = (angle + 180.0D) % 360.0D;
        AngleRange companion;
        SwipeDirection direction;
        if (AngleRange.inRange(angle, 45.0F, 135.0F)) {
            companion = SwipeDirection.angleRange;
            direction = SwipeDirection.up;
        } else {
            companion = SwipeDirection.angleRange;
            // Right covers both 0..45 and 315..360, down covers 225..315, and the rest, 135..225,
            // is left; a boundary value belongs to the range that starts there, so exactly 45
            // counts as up.
            direction = AngleRange.inRange(angle, 0.0F, 45.0F) ? SwipeDirection.right : (!AngleRange.inRange(angle, 315.0F, 360.0F) ? (AngleRange.inRange(angle, 225.0F, 315.0F) ? SwipeDirection.down : SwipeDirection.left) : SwipeDirection.right);
        }

        // The horizontal velocity is passed for every direction, including up and down.
        return this.onSwipe(direction, velocityX);
    }

}
