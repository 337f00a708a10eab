/*
 * End action of the padding animation: it makes the tab's app bar visible and ignores any
 * exception, such as a missing app bar.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class ShowAppBarRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            animation.tab.appBarCompat.setVisibility(View.VISIBLE);
        } catch (Exception e) {}
    }

    ShowAppBarRunnable(PaddingAnimationRunnable animation) {
        this.animation = animation;
    }

    private PaddingAnimationRunnable animation;
}
