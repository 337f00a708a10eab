/*
 * Shrinks the tab to 70% on both axes and raises its elevation two above the base, so it draws
 * over its siblings.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

final class ScaleDownRunnable implements Runnable {

    @Override
    public final void run() {
        tab.setScaleX(0.7f);
        tab.setScaleY(0.7f);
        Metrics.views.setElevation(tab, Metrics.baseElevation + 2);
    }

    ScaleDownRunnable(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
