package br.marcelo.monumentbrowser;

import android.widget.RelativeLayout;

import com.weldedex.ui.Metrics;

/**
 * Closes a settings overlay by fading the panel and sliding the layout down by getScreenHeight()
 * pixels. The panel is detached only after the slide ends.
 */
public final class PanelDismisser implements Runnable {
    final OverlayPanel panel;
    private RelativeLayout layout;
    final MainActivity activity;

    public final void run() {
        panel.animate().alpha(0.0F).setDuration(BrowserTab.animDuration).start();
        layout.animate().y((float) activity.getScreenHeight()).withEndAction(new PanelRemover(this)).setDuration(BrowserTab.animDuration).start();
        // Deregisters at once, so the overlay stops counting as open while it is still animating
        // out.
        Metrics.backHandlers.remove(this);
    }

    PanelDismisser(OverlayPanel panel, RelativeLayout layout, MainActivity activity) {
        this.panel = panel;
        this.layout = layout;
        this.activity = activity;
    }
}
