/*
 * Runs on a background thread started by TabManager.getCurrentTab. It drops every entry beyond
 * currentIndex, then makes the new view the last entry of tabs.
 */
package br.marcelo.monumentbrowser;

final class TabActivator implements Runnable {
    private TabManager manager;
    private BrowserWebView tab;

    TabActivator(TabManager manager, BrowserWebView tab) {
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final void run() {
        TabManager man = this.manager;

        // Remove all items ahead
        while (man.tabs.size() - 1 > man.currentIndex) {
            BrowserWebView last = (BrowserWebView)man.tabs.get(man.tabs.size() - 1);
            man.tabs.remove(last);
            man.host.activity.runOnUiThread(new ExcessTabDestroyer(man, last));
        }

        // Removing and then adding moves the view to the end, even if it was already listed.
        this.manager.tabs.remove(this.tab);
        this.manager.tabs.add(this.tab);

        this.manager.currentIndex = this.manager.tabs.indexOf(this.tab);
        this.manager.trimTo(TabManager.MAX_TABS);
    }
}
