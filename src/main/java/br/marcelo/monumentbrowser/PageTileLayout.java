package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row or tile of the home, history and file lists that remembers where the last touch went
 * down, so its long-press menu opens at the finger.
 */
public class PageTileLayout extends LinearLayout {
    /**
     * The last touch-down point, relative to this layout.
     */
    public float touchX = 0;
    public float touchY = 0;

    public PageTileLayout(Context context) {
        super(context);
    }

    /**
     * Seen before the children, so a touch that goes down on a child is remembered too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is recorded; moves and ups leave the point where the press began.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // The event is passed on unchanged, so children still receive their touches.
        return super.dispatchTouchEvent(event);
    }
}
