/*
 * Forwards every touch on the address label to the SwipeDetector and returns its result, so when
 * it reports a touch as consumed the label's own click and long-click handling does not run.
 */
package br.marcelo.monumentbrowser;

import android.view.MotionEvent;
import android.view.View;

final class AddressBarTouchListener implements View.OnTouchListener {
    private AddressBar host;
    private SwipeDetector touchHandler;

    AddressBarTouchListener(AddressBar host, SwipeDetector touchHandler) {
        this.host = host;
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return touchHandler.onTouchEvent(event);
    }
}
