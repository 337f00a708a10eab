package br.marcelo.monumentbrowser;

/**
 * Clears the current tab, then reopens all tabs.
 */
final class ClearCurrentTabRunnable implements Runnable {
    private AddressBar owner;

    ClearCurrentTabRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.activity.setCurrentTab((BrowserTab) null);
        BrowserTab.reopenAllTabs();
    }
}
