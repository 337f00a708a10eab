package br.marcelo.monumentbrowser;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * The app bar when it sits at the bottom of the tab (toolbar not hidden): it slides down out of
 * view while the page scrolls down and comes back when it scrolls up.
 */
public final class XAppBarLayout extends AppBarLayout implements CoordinatorLayout.AttachedBehavior {

    public XAppBarLayout(MainActivity activity) {
        super(activity);
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // A new behavior on each call is enough, as it keeps no state; the offset lives in the
        // view's translation.
        return new BottomBarBehavior();
    }

    /**
     * Moves the bar by the distance the page scrolls, between shown (0) and hidden (its height).
     */
    static final class BottomBarBehavior extends CoordinatorLayout.Behavior<XAppBarLayout> {

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, XAppBarLayout child, View directTarget, View target, int axes, int type) {
            // Only vertical scrolls move the bar; sideways ones are ignored.
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, XAppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            // A scroll down (positive dy) pushes the bar further down and a scroll up pulls it
            // back, kept within 0 and the height. For example, height 56, translation 50 and dy 20
            // give 56. consumed stays untouched, so the page still scrolls by the whole dy.
            float y = child.getTranslationY() + dy;
            if (y < 0) y = 0;
            if (y > child.getHeight()) y = child.getHeight();
            child.setTranslationY(y);
        }
    }

    /**
     * The page under a bottom bar keeps the whole height of the tab, where the top bar's
     * ScrollingViewBehavior would move it below the bar.
     */
    public static final class XAppBarLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

        public XAppBarLayoutBehavior() {
            super();
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            // No dependency on the bar, so the page is never offset by it.
            return false;
        }
    }
}
