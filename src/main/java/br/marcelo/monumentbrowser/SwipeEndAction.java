/*
 * Runs when the swipe-away animation ends and closes the tab through the touch handler. If the
 * container has swipe content, it first records the content's translation plus the handler's
 * offsetX, clamped to at most 0. It then closes the tab with swiping turned off and reapplies that
 * offset.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

final class SwipeEndAction implements Runnable {

    private SwipeGestureListener gestureListener;

    SwipeEndAction(final SwipeGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public final void run() {
        final ViewGroup content = gestureListener.layout.touchHandler.container.getSwipeContent();

        if (content == null) {
            gestureListener.layout.touchHandler.tab.closeTab();
        } else {
            float offset = content.getTranslationX() + gestureListener.layout.touchHandler
                    .offsetX;
            // Example: a translation of -300 and an offsetX of 120 give -180, which is kept; a
            // translation of 0 and an offsetX of 50 give 50, which is clamped to 0.
            if (offset > 0f) {
                offset = 0f;
            }

            gestureListener.layout.touchHandler.container.setSwipeEnabled(false);
            gestureListener.layout.touchHandler.tab.closeTab();
            gestureListener.layout.touchHandler.container.setSwipeEnabled(true);

            gestureListener.layout.touchHandler.container.setSwipeOffset(offset);
        }

        // Once the container has no children left, the activity's root is animated back in.
        if (gestureListener.layout.touchHandler.container.getChildCount() == 0) {
            gestureListener.layout.touchHandler.tab.activity.animateRootIn((Runnable) null);
        }
    }

}
