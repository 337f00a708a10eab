package br.marcelo.monumentbrowser;

/**
 * Task wrapper that closes the tab when it runs.
 */
final class TabReloadTask implements Runnable {
    private BrowserTab tab;

    TabReloadTask(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        tab.closeTab();
    }
}
