/*
 * Clears the popupBlocked flag on the owning chrome client each time this task runs.
 */
package br.marcelo.monumentbrowser;

final class ClearPopupBlockedRunnable implements Runnable {
    private BrowserChromeClient owner;

    ClearPopupBlockedRunnable(BrowserChromeClient chromeClient) {
        this.owner = chromeClient;
    }

    @Override
    public final void run() {
        this.owner.popupBlocked = false;
    }
}
