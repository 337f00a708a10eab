/*
 * Takes each animated value from the padding animation and sets it as the tab's top padding.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.ValueListener;

final class PaddingListener implements ValueListener {

    @Override
    public final void onValue(int it) {
        // Each step resets left, right and bottom padding to 0, overwriting any other padding the
        // tab had.
        animation.tab.setPadding(0, it, 0, 0);
    }

    PaddingListener(PaddingAnimationRunnable animation) {
        this.animation = animation;
    }

    private PaddingAnimationRunnable animation;
}
