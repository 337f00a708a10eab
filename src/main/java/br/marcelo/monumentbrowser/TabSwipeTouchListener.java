/*
 * Lets a finger drag a BrowserTab card up or down. All handling is in onTouchEnd, which receives
 * the down, move and up events. Moves add the raw vertical step to the card's translation. On
 * release, the card either closes the tab or runs a reset animation. When a close finds swipe
 * content in the XCoherentTaber container, swiping is paused during closeTab and the content
 * offset is set afterwards.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.weldedex.ui.TouchListener;

/**
 * Swiping a tab card vertically closes it once it passes 30 percent of the screen height; otherwise
 * the card animates back.
 */
public final class TabSwipeTouchListener implements TouchListener {
    BrowserTab tab;
    XCoherentTaber container;
    private float lastY = 0;
    private float lastX = 0;
    private float deltaY = 0;
    private float deltaX = 0;
    private int swipeLarge = 0;
    private int swipeLargeNeg = 0;
    private int screenHeight = 0;
    private int swipeSmall = 0;
    private int swipeSmallNeg = 0;
    /**
     * Screen width at construction, added to the next content's translation when a close shifts
     * it.
     */
    int offsetX = 0;
    /**
     * Built once and reused as the end action of every reset animation.
     */
    private Runnable resetAction = null;

    public TabSwipeTouchListener(BrowserTab tab, XCoherentTaber taber) {
        this.tab = tab;
        this.container = taber;
        screenHeight = tab.activity.getScreenHeight();
        swipeLarge = (int) (tab.activity.getScreenHeight() * 0.4);
        swipeLargeNeg = -swipeLarge;
        // The threshold comes from the screen height at construction: with 2000 px, swipeSmall is
        // 600 and swipeSmallNeg is -600.
        swipeSmall = (int) (tab.activity.getScreenHeight() * 0.3);
        swipeSmallNeg = -swipeSmall;
        offsetX = tab.activity.getScreenWidth();
        resetAction = new TabCardSettleTask(this, tab);
    }

    @Override
    public final void onTouchStart(MotionEvent event) {
        // No start action
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
        final float rawY = event.getRawY();
        final float rawX = event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = rawY;
                this.lastX = rawX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Get delta and add to existing transform
                this.deltaY = rawY - this.lastY;
                this.deltaX = rawX - this.lastX;
                this.lastY = rawY;
                this.lastX = rawX;

                float transYAmount = this.tab.getTranslationY();

                // Only the vertical step moves the card: with lastY 500 and rawY 520, its
                // translation grows by 20.
                this.tab.setTranslationY(transYAmount + deltaY);

                break;
            case MotionEvent.ACTION_UP:
                // The comparisons are strict: on a 2000 px screen, 650 or -650 closes the tab,
                // while exactly 600 animates back.
                if (this.tab.getTranslationY() < swipeSmallNeg || this.tab.getTranslationY() > swipeSmall) {
                    // Close tab

                    // find next tab
                    ViewGroup next = this.container.getSwipeContent();
                    if (next == null) {
                        this.tab.closeTab();
                    } else {
                        // The offset is clamped to at most 0. With width 1080 and a next
                        // translation of -1500, it becomes -420; a next translation of -500 would
                        // give 580, which is clamped to 0.
                        float newOffset = offsetX + next.getTranslationX();
                        if (newOffset > 0) {
                            newOffset = 0;
                        }

                        // Swiping is disabled while closeTab runs and is re-enabled before the new
                        // offset is applied.
                        this.container.setSwipeEnabled(false);
                        this.tab.closeTab();
                        this.container.setSwipeEnabled(true);
                        this.container.setSwipeOffset(newOffset);
                    }

                    // Once the container has no children left, the activity animates its root back
                    // in.
                    if (container.getChildCount() == 0) {
                        tab.activity.animateRootIn(null);
                    }

                    // Returning here means the reset animation below runs only for a card that
                    // stays.
                    return;
                }

                // Reset
                this.tab.animate()
                        .translationY(0)
                        .alpha(1.f)
                        .setDuration(BrowserTab.animDuration)
                        .withEndAction(resetAction)
                        .start();

                break;
            default:
                break;
        }
    }
}
