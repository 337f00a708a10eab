package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Deletes this tab's folder under FileUtils.recentTabsDir, named by tab.folderName.
 */
final class TabFileDeleter implements Runnable {
    private BrowserTab tab;

    TabFileDeleter(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        File f = new File(FileUtils.recentTabsDir, tab.folderName);
        FileUtils.deleteRecursive(f);
    }
}
