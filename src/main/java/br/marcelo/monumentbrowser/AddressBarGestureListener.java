/*
 * Turns touch gestures on the address bar into actions. A mostly horizontal drag fires a swipe
 * action, and long presses and taps are passed on to the target view. A tap in the leftmost strip
 * while a warning is shown opens security info instead. onDown re-arms the swipe flag and onScroll
 * clears it once used, so each touch sequence yields at most one swipe action.
 */
package br.marcelo.monumentbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.weldedex.ui.Metrics;

final class AddressBarGestureListener extends GestureDetector.SimpleOnGestureListener {
   private AddressBar controller;
   private View targetView;
   /**
    * Becomes true on every down event and false after the first swipe action, so the later scroll
    * callbacks of the same drag send nothing more.
    */
   private Boolean swipeArmed = Boolean.FALSE;

   public AddressBarGestureListener(AddressBar controller, View targetView) {
      this.controller = controller;
      this.targetView = targetView;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      this.swipeArmed = Boolean.TRUE;
      return true;
   }

   @Override
   public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
      return false;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
      this.targetView.performLongClick();
   }

   @Override
   public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
      // The deltas are measured from the gesture's first down event, while distanceX is only the
      // step since the previous scroll callback. Both must pass small thresholds (2 px in total, 1
      // px per step) for a swipe to count. Example: a drag from x=100 to x=140 with a y change of
      // 5 gives deltaX=40, which exceeds 5 and is positive, so swipeMode is sent.
      float deltaY = end.getY() - start.getY();
      float deltaX = end.getX() - start.getX();
      if (Math.abs(deltaX) > Math.abs(deltaY)) {
         if (Math.abs(deltaX) > 2.0F && Math.abs(distanceX) > 1.0F && this.swipeArmed) {
            this.swipeArmed = Boolean.FALSE;
            // A rightward drag (positive deltaX) sends swipeMode, and a leftward drag sends
            // swipeRightMode.
            if (deltaX > 0.0F) {
               this.controller.handleMenuAction(HostActions.swipeMode);
            } else {
               this.controller.handleMenuAction(HostActions.swipeRightMode);
            }
         }
      } else if (Math.abs(deltaY) > 2.0F) {
         Math.abs(distanceY);
      }

      return true;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      // Uses the raw screen x, so the icon zone lies in screen coordinates, between medium spacing
      // plus the text field's left padding and 70 dp.
      int rawX = (int)event.getRawX();
      if (event.getAction() == MotionEvent.ACTION_UP) {
         iconTap: {
            if (this.controller.warningShown && rawX > Metrics.mediumSpacing + this.controller.urlText.getPaddingLeft() && rawX < Metrics.dpToPx(70)) {
               AddressBar.showSecurityInfo(this.controller);
               return true;
            }
            break iconTap;
         }
      }

      // Any tap outside the icon zone, or any tap while no warning is shown, becomes an ordinary
      // click on the target view.
      this.targetView.performClick();
      return true;
   }
}
