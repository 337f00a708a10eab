/*
 * Animates the tab's top padding from its current value down to 0 over 250. PaddingListener
 * applies each step, and ShowAppBarRunnable runs at the end.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.AnimationHelper;

final class PaddingAnimationRunnable implements Runnable {

    @Override
    public final void run() {
        AnimationHelper.animate(tab.getPaddingTop(), 0, 250, new PaddingListener(this), new ShowAppBarRunnable(this));
    }

    PaddingAnimationRunnable(BrowserTab tab) {
        this.tab = tab;
    }

    /**
     * This field is package-visible so both helpers can reach the tab.
     */
    final BrowserTab tab;
}
