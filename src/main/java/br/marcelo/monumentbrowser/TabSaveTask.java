/*
 * Builds the view for a tab from its saved title, URL, folder and file. It calls showSavedTab when
 * save is true and buildTabViewFor otherwise, then configureSettings(false). Errors are printed,
 * so a failed build also skips the settings step.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

final class TabSaveTask implements Runnable {
    private BrowserTab tab;
    private boolean save;
    private String title;
    private String url;
    private File folder;
    private File file;

    TabSaveTask(BrowserTab tab, boolean save, String title, String url, File folder, File file) {
        this.tab = tab;
        this.save = save;
        this.title = title;
        this.url = url;
        this.folder = folder;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            if (save) {
                BrowserTab.showSavedTab(tab, title, url, folder, file);
            } else {
                BrowserTab.buildTabViewFor(tab, title, url, folder, file);
            }
            tab.configureSettings(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
