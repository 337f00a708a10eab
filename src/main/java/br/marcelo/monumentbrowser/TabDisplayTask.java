/*
 * Calls restoreTab on its tab when run, so the restore can be posted as a Runnable.
 */
package br.marcelo.monumentbrowser;

final class TabDisplayTask implements Runnable {
    private BrowserTab tab;

    TabDisplayTask(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        this.tab.restoreTab();
    }
}
