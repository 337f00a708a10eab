/*
 * Closes the address bar's tab: it clears the current tab, resets the tab strip, closes the tab,
 * and then selects the first remaining tab.
 */
package br.marcelo.monumentbrowser;

final class CloseTabRunnable implements Runnable {
    private AddressBar owner;

    CloseTabRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        // The activity is held in a local before closeTab runs and is used for the final
        // selection.
        MainActivity activity = this.owner.tab.activity;
        this.owner.tab.activity.setCurrentTab((BrowserTab) null);
        try {
            this.owner.tab.activity.getCoherentTaber().reset();
        } catch (Exception e) {
        }

        this.owner.tab.closeTab();
        activity.selectFirstTab((Runnable) null);
    }
}
