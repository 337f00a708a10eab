/*
 * Handles taps on the close button: the tab fades out while sliding 150 pixels down over
 * ANIMATION_DURATION, and DismissRunnable removes it once the animation ends.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private LockableToolbar owner;

    CloseClickListener(final LockableToolbar toolbar) {
        owner = toolbar;
    }
    @Override
    public final void onClick(final View view) {
        final LockableToolbar toolbar = owner;
        toolbar.owner.animate().alpha(0.0f).translationY(150.0f).setDuration(LockableToolbar.ANIMATION_DURATION).withEndAction(new DismissRunnable(toolbar)).start();
    }

}
