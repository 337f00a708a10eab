package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Deletes this tab's folder under FileUtils.baseDir, named by tab.folderName.
 */
final class TabFileDeleter implements Runnable {
    private BrowserTab tab;

    TabFileDeleter(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        File f = new File(FileUtils.baseDir, tab.folderName);
        FileUtils.deleteFile(f);
    }
}
