/*
 * Gesture callbacks for a SwipeRowLayout: a right fling slides the row out, fades it and then runs
 * its swipe action, and a single tap runs its tap action.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeGestureHandler extends FlingDirectionListener {
    final SwipeRowLayout layout;
    private int maxTranslation;

    SwipeGestureHandler(SwipeRowLayout layout, int maxTranslation) {
        super();
        this.layout = layout;
        this.maxTranslation = maxTranslation;
    }

    @Override
    public final boolean onSwipe(SwipeDirection direction, float distance) {
        Intrinsics.checkParameterIsNotNull(direction, "direction");
        switch (SwipeDirectionSwitchMap.WhenMappings[direction.ordinal()]) {
            case 1:
                // Both flags are set first, so the release that follows in EdgeSwipeListener
                // neither runs the swipe action again nor springs the row back.
                layout.setActionTriggered(true);
                layout.markSettled(true);
                // The target is the current offset plus 350 times the distance, capped at the row
                // width: offset 50 with distance 0.3 gives 155.
                float newTranslation = layout.getTranslationX() + (Math.abs((float) distance) * 350.0f);
                if (newTranslation > maxTranslation) {
                    newTranslation = maxTranslation;
                }
                layout.animate().alpha(0.0f).x(newTranslation).withEndAction(new RowSwipeEndAction(this)).setDuration(BrowserTab.animDuration).start();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true keeps the detector tracking the gesture so that flings and taps are
        // reported.
        Intrinsics.checkParameterIsNotNull(e, "e");
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        layout.getOnTap().run();
        return false;
    }
}
