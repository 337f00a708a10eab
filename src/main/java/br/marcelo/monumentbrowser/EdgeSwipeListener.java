/*
 * Tracks drags on a SwipeRowLayout: each move shifts the row right by the finger's travel and
 * fades it, and a release either runs the row's swipe action, when the row is past an offset
 * bound, or springs it back to zero. The layout's actionTriggered flag keeps the action from
 * running again until the spring-back clears it.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;

import com.weldedex.ui.TouchListener;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeSwipeListener implements TouchListener {
    final SwipeRowLayout layout;
    EdgeSwipeListener(SwipeRowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onTouchStart(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
    }

    @Override
    public final void onTouchEnd(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        float newY = motionEvent.getRawY();
        float newX = motionEvent.getRawX();
        // Raw screen coordinates keep the row's own movement out of the deltas.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layout.setLastTouchY(newY);
                layout.setLastTouchX(newX);
                return;
            case MotionEvent.ACTION_UP:
                // Example: a 400 px row has bounds -160 and 160, so a release at 200 runs the
                // action.
                if (layout.getTranslationX() < layout.getMinOffset() || layout.getTranslationX() > layout.getMaxOffset()) {
                    if (!layout.isActionTriggered()) {
                        layout.setActionTriggered(true);
                        layout.getOnSwipe().run();
                        return;
                    } else {
                        return;
                    }
                } else {
                    layout.setActionTriggered(true);
                }

                if (!layout.isSettled()) {
                    layout.animate().translationX(0.0f).alpha(1.0f).withEndAction(new ActionResetRunnable(this)).setDuration(BrowserTab.animDuration).start();
                    return;
                }
                return;
            case MotionEvent.ACTION_MOVE:
                layout.setDeltaY(newY - layout.getLastTouchY());
                layout.setDeltaX(newX - layout.getLastTouchX());
                layout.setLastTouchY(newY);
                layout.setLastTouchX(newX);
                float afterTranslationX = ((float) layout.getTranslationX()) + layout.getDeltaX();
                // A leftward drag pins the row at 0, so offsets set here are never negative.
                if (afterTranslationX > 0.0f) {
                    // At offset 320 with maxOffset 160, alpha is 0.5; it keeps falling as the row
                    // moves farther right.
                    float alpha = ((float) layout.getMaxOffset()) / afterTranslationX;
                    layout.setAlpha(alpha);
                    layout.setTranslationX(afterTranslationX);
                } else if (afterTranslationX <= 0.0f) {
                    layout.setAlpha(1.0f);
                    layout.setTranslationX(0.0f);
                }
            default:
        }
    }
}
