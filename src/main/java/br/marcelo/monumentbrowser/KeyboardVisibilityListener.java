/*
 * Detects the soft keyboard opening and closing from layout changes. On each global layout it
 * compares the root view's measured height with the window's visible display frame and treats a
 * gap above 100 dp, converted to pixels once, as an open keyboard. Listeners are notified only
 * when that state flips: show listeners get the gap in pixels and hide listeners get 0.
 */
package br.marcelo.monumentbrowser;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weldedex.ui.Metrics;

import java.util.ArrayList;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private MainActivity activity;
    private View rootView;
    private final Rect visibleFrame;
    private boolean keyboardVisible;
    private final int keyboardThreshold;

    KeyboardVisibilityListener(final MainActivity activity, final View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        visibleFrame = new Rect();
        keyboardVisible = false;
        keyboardThreshold = (int) Metrics.dpToPx(100.0f);
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes that come before the activity finishes initializing are ignored, so
        // keyboardVisible stays false until then.
        if (!activity.isInitialized()) {
            return;
        }
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a measured height of 2000 px and a frame from top 0 to bottom 1200 give an 800
        // px gap; with a 275 px threshold (100 dp at density 2.75) this counts as shown.
        final int heightDiff = rootView.getMeasuredHeight() - (visibleFrame.bottom - visibleFrame.top);

        final boolean newKeyboardVisible = heightDiff > keyboardThreshold;

        // Repeated layouts in the same state send nothing, so listeners hear one event per
        // transition.
        if (newKeyboardVisible != keyboardVisible) {
            keyboardVisible = newKeyboardVisible;
            if (newKeyboardVisible) {
                for (final KeyboardListener listener : (ArrayList<KeyboardListener>) KeyboardHelper.showListeners) {
                    listener.onKeyboardHeight(heightDiff);
                }
            } else {
                for (final KeyboardListener listener : (ArrayList<KeyboardListener>) KeyboardHelper.hideListeners) {
                    listener.onKeyboardHeight(0);
                }
            }
        }
    }
}
