package br.marcelo.monumentbrowser;

final class ResetFlagRunnable implements Runnable {
    private BrowserChromeClient owner;

    ResetFlagRunnable(BrowserChromeClient chromeClient) {
        this.owner = chromeClient;
    }

    @Override
    public final void run() {
        this.owner.popupBlocked = false;
    }
}
