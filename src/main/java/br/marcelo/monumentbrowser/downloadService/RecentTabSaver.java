/*
 * Saves a finished tab's files and history entry through the argument constructor, which does all
 * its work while the object is built; the no-argument constructor does nothing. The static helper
 * picks the folder that downloads are saved to, using the user's custom path when that setting is
 * on.
 */
package br.marcelo.monumentbrowser.downloadService;

import android.os.Environment;

import br.marcelo.monumentbrowser.AppConstants;
import br.marcelo.monumentbrowser.HistoryFileLister;
import br.marcelo.monumentbrowser.IntentExtras;
import br.marcelo.monumentbrowser.HostActions;
import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a tab's URL, title and empty icon file into its recents folder, which a released tab is
 * loaded back from, and adds a history entry unless history is disabled.
 */
public class RecentTabSaver {
	
	public RecentTabSaver() {
		
	}

    public RecentTabSaver(String xtitle, String xurl, String RecentsTabFolder) {
        Intrinsics.checkParameterIsNotNull(xtitle, "xtitle");
        Intrinsics.checkParameterIsNotNull(xurl, "xurl");
        Intrinsics.checkParameterIsNotNull(RecentsTabFolder, "RecentsTabFolder");

        try {
            File recentsFolder = new File(FileUtils.recentTabsDir, RecentsTabFolder);

            // The folder is never created here; when it is missing, the tab files are skipped but
            // the history entry is still added.
            if (recentsFolder.exists()) {
                FileUtils.writeText(new File(recentsFolder, AppConstants.KEY_URL), xurl, false);
                FileUtils.writeText(new File(recentsFolder, AppConstants.KEY_TITLE), xtitle, false);
                File iconFile = new File(recentsFolder, AppConstants.KEY_ICON);
                // An existing icon is left as it is, so an icon copied earlier is not replaced by
                // an empty file.
                if (!iconFile.exists()) 
                    iconFile.createNewFile();
            }

            if (!HostActions.historyDisabled)
                HistoryFileLister.addEntry(xtitle, xurl);
        } catch (Exception e) {
            // A failure while writing also skips the history entry, since that step comes after.
            e.printStackTrace();
        }
    }

    public static File getDownloadFolder() {
        File downloadFolder;
        if (HostActions.isSaveDlOnCustom()) {
            downloadFolder = new File(HostActions.readCustomDownloadPath(), IntentExtras.DOWNLOAD_FOLDER_PATH);
        } else {
            downloadFolder = new File(Environment.getExternalStorageDirectory(), "/Download/Monument Browser/");
        }
        if (!downloadFolder.exists()) 
            downloadFolder.mkdirs();

        return downloadFolder;
    }
}
