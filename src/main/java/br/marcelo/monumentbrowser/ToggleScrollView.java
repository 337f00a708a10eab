/*
 * Scroll view whose scrolling can be turned off through the scrollEnabled flag, which starts out
 * true.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    @Override
    public final boolean onInterceptTouchEvent( MotionEvent ev) {
        Intrinsics.checkParameterIsNotNull(ev, "ev");
        // When the flag is false, touches are never intercepted, so the children receive them, and
        // a gesture's down action returns false, so this view does not take over that gesture.
        return this.scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent( MotionEvent ev) {
        Intrinsics.checkParameterIsNotNull(ev, "ev");
        // Only the down action is gated; later actions pass through so a gesture already
        // started can finish.
        return ev.getAction() != MotionEvent.ACTION_DOWN ? super.onTouchEvent(ev) : this.scrollEnabled && super.onTouchEvent(ev);
    }

    public ToggleScrollView( Context x) {
        super(x);
        Intrinsics.checkParameterIsNotNull(x, "x");
    }
}
