/*
 * Writes a tab's URL and title files into its existing recents folder and makes sure an icon file
 * exists; the tab files writer runs it on its own thread.
 */
package br.marcelo.monumentbrowser.downloadService;

import br.marcelo.monumentbrowser.AppConstants;
import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

final class TabFilesWriteTask implements Runnable {
    private String folderName;
    private String url;
    private String title;

    TabFilesWriteTask(String folderName, String url, String title) {
        this.folderName = folderName;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        try {
            File tabFolder = new File(FileUtils.recentTabsDir, folderName);
            // Nothing is written when the folder is missing, because it is not created here.
            if (tabFolder.exists()) {
                FileUtils.writeText(new File(tabFolder, AppConstants.KEY_URL), url, false);
                FileUtils.writeText(new File(tabFolder, AppConstants.KEY_TITLE), title, false);
                File iconFile = new File(tabFolder, AppConstants.KEY_ICON);
                if (!iconFile.exists()) 
					iconFile.createNewFile();
			}
        } catch (Exception e) {
            // Failures are only printed, so the thread that started this task never learns of
            // them.
            e.printStackTrace();
        }
    }
}
