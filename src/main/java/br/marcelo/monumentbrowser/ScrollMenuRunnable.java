/*
 * Scrolls the menu dialog's scroll view down by the screen height plus the medium spacing, unless
 * the toolbar is hidden.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;

final class ScrollMenuRunnable implements Runnable {
    private AddressBar owner;
    private DialogView task;

    ScrollMenuRunnable(AddressBar owner, DialogView task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        // When the toolbar is hidden, the scroll position is left unchanged.
        if (!HostActions.isToolbarHidden()) {
            this.task.scrollView.scrollTo(0, this.owner.tab.activity.getScreenHeight() + Metrics.mediumSpacing);
        }

    }
}
