/*
 * Turns a horizontal fling on XCoherentTaber into a target translation for its swipe content and
 * asks the pager to scroll there. Very fast flings travel a distance in proportion to their speed;
 * slower ones snap by one page of 80% of the screen width. The target is always clamped between 0
 * and the last page's offset.
 */
package br.marcelo.monumentbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private XCoherentTaber pager;

    FlingGestureListener(XCoherentTaber taber)
    {
        pager = taber;
    }

    @Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy)
    {
        try {
            ViewGroup contentWrapper = pager.getSwipeContent(); if (contentWrapper == null) return true;
            // The speed becomes a magnitude, so the direction comes only from
            // pager.flingDirection; the shift is speed / 40 px.
            if (vx < 0) vx = -vx; float reachableShiftX = pager.flingDirection * (vx / 40);
            // The leftmost allowed translation. For example, content 1000 px wide with 4 children
            // gives -(800 * 3) = -2400.
            float minTranslationX = -((contentWrapper.getMeasuredWidth() * 0.8f) * (pager.getChildCount() - 1));
            float currentTranslationX = 0;
            // Free travel needs |shift| above 20000, that is, a fling faster than 800000 px/s.
            boolean swipe = Math.abs(reachableShiftX) > 20000;
            if (swipe) {
                currentTranslationX = contentWrapper.getTranslationX() + reachableShiftX;
                if (currentTranslationX > 0) currentTranslationX = 0; else if (currentTranslationX < minTranslationX) currentTranslationX = minTranslationX;
            }
            else {
                // Snap to the neighbouring page
                float offset = ((MainActivity) pager.context).getScreenWidth() * 0.8f;
                if (reachableShiftX > 0) {
                    // The (int) cast truncates toward zero. With offset 800 and translation -1700
                    // it gives -2, so the target is -1600, one page back; from -500 it gives 0, so
                    // the target of 800 clamps to 0.
                    float currentOffset = contentWrapper.getTranslationX(), totalOffset = (int) (currentOffset / offset);
                    currentTranslationX = totalOffset != 0 ? offset * totalOffset : offset;
                }
                else {
                    // With offset 800, -1700 gives 2, so the target is -(800 + 1600) = -2400; from
                    // 0 the target is -800.
                    float currentOffset = contentWrapper.getTranslationX(), totalOffset = (int) Math.abs(currentOffset / offset);
                    currentTranslationX = -(totalOffset != 0 ? offset + totalOffset * offset : offset);
                }
                if (currentTranslationX > 0) currentTranslationX = 0;
                else if (currentTranslationX < minTranslationX) currentTranslationX = minTranslationX;
            }
            pager.scrollToTranslation(currentTranslationX);
        }
        catch (Exception ignored) {}

        return true;
    }

    /**
     * Returning true from onDown lets the detector keep delivering the rest of the gesture.
     */
    @Override public final boolean onDown(MotionEvent e)
    {
        return true;
    }

    @Override public final boolean onScroll(MotionEvent e1, MotionEvent e2, float vx, float vy)
    {
        return true;
    }
}
