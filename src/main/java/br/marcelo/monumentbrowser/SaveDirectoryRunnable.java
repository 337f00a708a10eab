/*
 * Adds a child tab to the static open-tab list and gives this tab a folder name if it lacks one.
 * It then touches that folder's modified time and, unless history is off, records the folder as
 * the last tab.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

final class SaveDirectoryRunnable implements Runnable {

    @Override
    public final void run() {
        // The static list is created on first use.
        if (BrowserTab.openTabs == null) {
            BrowserTab.openTabs = new ArrayList();
        }
        BrowserTab.openTabs.add(childView);
        if (tab.folderName == null) {
            // Folder names are the current time in milliseconds.
            tab.folderName = "" + new Date().getTime();
        }
        try {
            File directory = new File(FileUtils.recentTabsDir, tab.folderName);
            // setLastModified only changes a folder that already exists; it does not create one.
            directory.setLastModified(new Date().getTime());
            if (!HostActions.historyDisabled) {
                FileUtils.writeText(tab.activity.getLastTabFile(), tab.folderName);
            }
        } catch (Exception e) {}
    }

    SaveDirectoryRunnable(BrowserTab tab, BrowserTab child) {
        this.tab = tab;
        this.childView = child;
    }

    private BrowserTab tab;
    private BrowserTab childView;
}
