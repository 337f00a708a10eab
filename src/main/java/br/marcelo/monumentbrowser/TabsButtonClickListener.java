package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Tabs button click: registers the click, then minimizes the tab or opens the main activity view.
 */
final class TabsButtonClickListener implements View.OnClickListener {
    private AddressBar owner;

    TabsButtonClickListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // The click is registered before the branch, so it counts on both paths.
        ClickTracker tracker = ClickTracker.Companion.getInstance();
        tracker.registerClick();
        // With tab restore on, the tab is minimized rather than leaving for the main view.
        if (HostActions.tabsRestore) {
            // The owner's tab is read on each click, so a replaced tab is used.
            this.owner.tab.minimizeTab();
        } else {
            this.owner.tab.activity.open();
        }

    }
}
