/*
 * Restores the tab to full size on both axes; its elevation is left unchanged.
 */
package br.marcelo.monumentbrowser;

final class ScaleResetRunnable implements Runnable {

    @Override
    public final void run() {
        tab.setScaleX(1.0f);
        tab.setScaleY(1.0f);
    }

    ScaleResetRunnable(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
