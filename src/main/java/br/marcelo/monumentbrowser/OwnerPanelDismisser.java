/*
 * Closes an overlay opened from a BrowserTab. The panel fades to transparent while the layout
 * slides down to the owner activity's screen height, both over BrowserTab.animDuration. The panel
 * is removed from the root layout only when the slide ends, through OwnerPanelRemover. The
 * dismisser also drops itself from Metrics.backHandlers.
 */
package br.marcelo.monumentbrowser;

import android.widget.RelativeLayout;

import com.weldedex.ui.Metrics;

public final class OwnerPanelDismisser implements Runnable {
    final OverlayPanel panel;
    private RelativeLayout layout;
    final BrowserTab owner;

    public final void run() {
        panel.animate().alpha(0.0F).setDuration(BrowserTab.animDuration).start();
        layout.animate().y((float) owner.activity.getScreenHeight()).withEndAction(new OwnerPanelRemover(this)).setDuration(BrowserTab.animDuration).start();
        Metrics.backHandlers.remove(this);
    }

    OwnerPanelDismisser(OverlayPanel panel, RelativeLayout layout, BrowserTab owner) {
        this.panel = panel;
        this.layout = layout;
        this.owner = owner;
    }
}
