/*
 * Toggles a tab's saved-state folder. If the tab has a folder name, it is marked destroyed and
 * reloaded from that folder. If not, a new folder named by the current milliseconds is created and
 * destroyed is cleared.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Date;

final class ToggleTabFolderRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            if (tab.folderName != null) {
                tab.destroyed = true;
                File directory = new File(FileUtils.recentTabsDir, tab.folderName);
                BrowserTab.loadSavedPageFrom(tab, directory, true);
            } else {
                tab.folderName = "" + new Date().getTime();
                new File(FileUtils.recentTabsDir, tab.folderName).mkdirs();
                tab.destroyed = false;
            }
        } catch (Exception e) {
            // A failure prints a stack trace and leaves the tab's state as far as the steps got.
            e.printStackTrace();
        }
    }

    ToggleTabFolderRunnable(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
