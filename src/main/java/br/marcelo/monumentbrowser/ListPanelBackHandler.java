package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.Metrics;

/**
 * Stands in Metrics.backHandlers while its list panel (bookmarks, history, saved pages) is shown:
 * back closes the panel by its close button.
 */
final class ListPanelBackHandler implements Runnable, View.OnAttachStateChangeListener {
    private final View closeButton;

    /**
     * closeButton is the panel header's last button, whose click closes the panel.
     */
    ListPanelBackHandler(View closeButton) {
        this.closeButton = closeButton;
    }

    @Override
    public final void run() {
        // Back goes through the close button, so back and a tap take the same closing path.
        closeButton.performClick();
    }

    @Override
    public final void onViewAttachedToWindow(View panel) {
        // Registered on attach and dropped on detach, so removing the panel from the root also
        // drops the handler.
        Metrics.backHandlers.add(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View panel) {
        // onBackPressed has usually removed it already; removing it again leaves the list as it
        // is.
        Metrics.backHandlers.remove(this);
    }
}
