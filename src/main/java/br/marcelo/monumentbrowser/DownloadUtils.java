/*
 * Static helpers shared by downloads: the list of active notifiers, a per-download file path and
 * human-readable byte sizes.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class DownloadUtils {

    /**
     * hasDownloadForPath scans this list by target path, so every entry needs a non-null
     * targetFile.
     */
    public static ArrayList<DownloadNotifier> downloadList = new ArrayList();

    /**
     * The path is the downloads folder plus a timestamp from BrowserTab.formatTimestamp, so calls
     * at different times name different locations.
     */
    public static File getDownloadFile() {
        return new File(FileUtils.appDir,
                DownloadNotifier.downloadDirName + BrowserTab.formatTimestamp());
    }

    public static String formatBytes(long bytes) {
        // Zero and negative counts print as "0" with no unit.
        if (bytes <= 0L) {
            return "0";
        }
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024. Example: 1,500,000 bytes gives index 2,
        // which prints as 1.43 MB.
        int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0));
        double scaled = bytes / Math.pow(1024.0, unitIndex);
        DecimalFormat fmt = new DecimalFormat("#,##0.##");
        return fmt.format(scaled) + " " + units[unitIndex];
    }

    public static boolean hasDownloadForPath(String path) {
        for (int i = 0; i < downloadList.size(); i++) {
            if (((DownloadNotifier) downloadList.get(i)).targetFile.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }
}
