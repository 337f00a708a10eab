/*
 * Calls closeTab on its tab when run, so the close can be posted as a Runnable.
 */
package br.marcelo.monumentbrowser;

final class TabCloseTask implements Runnable {
    private BrowserTab tab;

    TabCloseTask(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        tab.closeTab();
    }
}
