/*
 * The owning tab's floating flag is checked before its destroyed flag, so a tab that is both
 * floating and destroyed is still restored to full size.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;

/**
 * Back returns a floating tab to full size, flashes the button on a destroyed tab, and otherwise
 * makes the tab float.
 */
final class BackClickListener implements View.OnClickListener {

    final LockableToolbar owner;

    BackClickListener(LockableToolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.owner.floating) {
            final BrowserTab tab = owner.owner;
            // Restoring runs in this order: detach the overlay, remove the tab bar, reset scale,
            // re-attach listeners and margins, fill the parent with match-parent params (-1, -1),
            // then restore the tab; the drag listener and floating flag are cleared last.
            BrowserTab.detachOverlay(tab);
            tab.removeView(tab.tabBar);
            tab.resetScale();
            tab.tabBar.attachClickListeners();
            tab.tabBar.updateMargins(0);
            tab.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
            tab.restoreTab();
            tab.tabBar.touchListener = null;
            tab.floating = false;
        } else if (owner.owner.destroyed) {
            // Instead of floating the tab, the button dims to half opacity and BackAnimationEnd
            // brings it back.
            owner.backButton.animate().alpha(0.5f).withEndAction(new BackAnimationEnd(this));
        } else {
            owner.owner.startFloating(Boolean.TRUE);
        }
    }

}
