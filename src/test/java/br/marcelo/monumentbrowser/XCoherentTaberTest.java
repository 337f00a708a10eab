/*
 * Checks the horizontal card strip: after layout, cards are laid side by side at fixed steps of
 * translationX. A drag moves all of them by the finger's travel, and the strip stops at its end
 * rather than following the finger past it.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XCoherentTaberTest {
    @Test
    public void cardsSitSideBySideAndTheStripFollowsADragWithinItsEnds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        XCoherentTaber taber = new XCoherentTaber(activity);
        View[] cards = new View[3];
        for (int i = 0; i < 3; i++) {
            cards[i] = new View(activity);
            taber.addView(cards[i], new FrameLayout.LayoutParams(1000, 800));
        }
        taber.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // In a 1000 by 800 strip, the measured layout places the cards 800 apart: 0, 800 and 1600.
        taber.layout(0, 0, 1000, 800);
        assertEquals(800f, cards[1].getTranslationX(), 0.01f);
        assertEquals(1600f, cards[2].getTranslationX(), 0.01f);

        long t = SystemClock.uptimeMillis();
        taber.onSwipeTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        taber.onSwipeTouch(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // The finger moves from x 500 to x 100, which is -400, so card 0 goes to -400 and card 1
        // to 400.
        assertEquals(-400f, cards[0].getTranslationX(), 0.01f);
        assertEquals(400f, cards[1].getTranslationX(), 0.01f);
        // Dragged far past the last card, the strip stops where the last card is at the start.
        taber.onSwipeTouch(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, -5000, 100, 0));
        // A travel of -5500 would put card 2 at -3900, but the strip stops at an offset of -1600,
        // which leaves card 2 at 0.
        assertEquals(0f, cards[2].getTranslationX(), 0.01f);
    }
}
