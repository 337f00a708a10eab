package br.marcelo.monumentbrowser;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The tab overview: the collapsed tabs are its children, each a 0.7-scale card, side by side in one
 * horizontal strip. Child 0 is the front of the strip and each next card sits 80 percent of a card
 * width further right; the strip offset moves them all. The cards' headers drag the strip sideways
 * through onSwipeTouch, and a fling snaps it page by page through FlingGestureListener.
 */
public final class XCoherentTaber extends FrameLayout {
    MainActivity context;
    /**
     * Sign of the last sideways drag, 1 to the right and -1 to the left; a fling moves the strip
     * that way.
     */
    int flingDirection = -1;
    /**
     * Translation of the front card in pixels: 0 shows it, and negative values bring later cards
     * to the front.
     */
    private float offset = 0;
    /**
     * Raw screen x of the previous touch event, so each move adds only its own distance.
     */
    private float lastX = 0;
    private boolean swipeEnabled = true;
    private boolean loaded = false;
    private final LayoutTransition transition = new LayoutTransition();
    private final GestureDetector flingDetector;
    /**
     * The running strip scroll, cancelled when another starts or a finger goes down.
     */
    private ValueAnimator scroller = null;
    // The cards' slides to new places, stopped when the strip is moved another way.
    private final ArrayList<Animator> slides = new ArrayList<>();

    public XCoherentTaber(MainActivity activity) {
        super(activity);
        context = activity;
        // Cards are scaled down and shifted, so they must not be cut at the children's bounds.
        setClipChildren(false);
        setLayoutTransition(transition);
        flingDetector = new GestureDetector(activity, new FlingGestureListener(this));
    }

    /**
     * The front card, whose translation is the strip offset and whose width is one page; null when
     * the strip is empty.
     */
    public final ViewGroup getSwipeContent() {
        if (getChildCount() == 0) return null;
        return (ViewGroup) getChildAt(0);
    }

    // A card just added is not measured yet, so the widest measured card, or else the strip's own
    // width, gives the page.
    private float step() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
        }
        if (width == 0) width = getWidth();
        // For example, cards 1000 px wide give a step of 800 px.
        return width * 0.8f;
    }

    // From 0 (front card at the start) down to the offset that shows the last card.
    private float clamp(float value) {
        // For example, four cards with a step of 800 give a min of -2400, the offset that puts the
        // last card where the front one starts. With one card the min is 0, so the strip stays
        // put.
        float min = -(step() * (getChildCount() - 1));
        if (value > 0) return 0;
        if (value < min) return min;
        return value;
    }

    /**
     * Places every card at the strip offset plus its index times the step. While restoring, or with
     * transitions off, the cards jump; otherwise they slide there.
     */
    public final void relayout() {
        offset = clamp(offset);
        // Slides still running are cancelled, so two animators never drive one card.
        stopSlides();
        float step = step();
        // loaded is false while restoring, and a null layout transition means transitions are off.
        boolean animated = loaded && getLayoutTransition() != null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float x = offset + i * step;
            if (animated) {
                ObjectAnimator slide = ObjectAnimator.ofFloat(child, View.TRANSLATION_X, x);
                slide.setDuration(BrowserTab.animDuration);
                // Kept so that a drag, a scroll or the next relayout can cancel it.
                slides.add(slide);
                slide.start();
            } else {
                child.setTranslationX(x);
            }
        }
    }

    private void stopSlides() {
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).cancel();
        }
        slides.clear();
    }

    private boolean isMoving() {
        // A scroll or slide in progress means onLayout leaves the cards where they are.
        if (scroller != null && scroller.isStarted()) return true;
        for (int i = 0; i < slides.size(); i++) {
            if (slides.get(i).isStarted()) return true;
        }
        return false;
    }

    private void applyOffset(float value) {
        // Direct placement wins over slides still running.
        stopSlides();
        offset = value;
        float step = step();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset + i * step);
        }
    }

    /**
     * Slides the whole strip to the given offset, e.g. the page a fling snapped to.
     */
    public final void scrollToTranslation(float target) {
        if (scroller != null) scroller.cancel();
        // Starts from the current offset, so an interrupted scroll goes on from where it stopped.
        // The target is clamped to the cards present now.
        scroller = ValueAnimator.ofFloat(offset, clamp(target));
        scroller.setDuration(BrowserTab.animDuration);
        scroller.addUpdateListener(new StripScrollListener(this));
        scroller.start();
    }

    final void onScrollStep(float value) {
        applyOffset(value);
    }

    /**
     * Puts the strip at the given offset after a card was closed, kept within the cards left.
     */
    public final void setSwipeOffset(float value) {
        // Not clamped here; relayout clamps it.
        offset = value;
        relayout();
    }

    /**
     * Turned off while a card is being closed, so the removal does not start a drag of the strip.
     */
    public final void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * With transitions off, cards leave and join the strip without animation.
     */
    public final void setTransitionsEnabled(boolean enabled) {
        setLayoutTransition(enabled ? transition : null);
    }

    /**
     * Restoring the saved tabs at start-up is over: from now on the strip animates.
     */
    public final void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
        relayout();
    }

    /**
     * Back to the front of the strip.
     */
    public final void reset() {
        scrollToTranslation(0);
    }

    /**
     * A tab just became a card: the strip scrolls to where it sits.
     */
    public final void onTabCollapsed(BrowserTab tab) {
        int index = indexOfChild(tab);
        if (index < 0) return;
        // For example, index 2 with a step of 800 scrolls to -1600, which puts that card at x 0.
        scrollToTranslation(-(index * step()));
    }

    /**
     * A sideways drag on a card's header: the strip follows the finger. The fling detector sees the
     * same events in screen coordinates, since the card under the finger moves with the strip.
     */
    public final void onSwipeTouch(MotionEvent event) {
        if (!swipeEnabled) return;
        // The detector gets a copy with raw coordinates, the header's event keeps its own, and the
        // copy is recycled afterwards.
        MotionEvent screenEvent = MotionEvent.obtain(event);
        screenEvent.setLocation(event.getRawX(), event.getRawY());
        flingDetector.onTouchEvent(screenEvent);
        screenEvent.recycle();

        float x = event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger going down stops a running scroll, so the strip stays under it.
                if (scroller != null) scroller.cancel();
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the previous event, not since the down. For example, 300 then 320
                // gives 20.
                float dx = x - lastX;
                lastX = x;
                // A move of zero keeps the previous direction.
                if (dx != 0) flingDirection = dx > 0 ? 1 : -1;
                // Clamped, so a drag never passes the first or last card.
                applyOffset(clamp(offset + dx));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The step depends on the measured card width, known only now; cards that are sliding or
        // scrolling are left to finish.
        if (!isMoving()) applyOffset(clamp(offset));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every index after an added card shifts, and the step and bounds change, so all cards are
        // placed again.
        relayout();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The same on removal: cards after it move up one place, and the offset is clamped to the
        // fewer cards.
        relayout();
    }
}
