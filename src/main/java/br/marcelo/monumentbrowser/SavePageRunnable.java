/*
 * Creates a shortcut folder for a page under the shortcuts folder, named host_timestamp, with
 * separate files for the URL, title and icon. It then adds the folder to the activity's grid. Any
 * exception stops the remaining steps without a message.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import java.io.File;

final class SavePageRunnable implements Runnable {
    SavePageRunnable(BrowserTab tab, Uri uri, String header) {
        this.tab = tab;
        this.uri = uri;
        this.text = header;
    }

    @Override
    public final void run() {
        try {
            File folder = new File(FileUtils.shortcutsDir,
                    uri.getHost() + "_" + BrowserTab.formatTimestamp());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File urlFile = new File(folder, AppConstants.KEY_URL);
            File iconFile = new File(folder, AppConstants.KEY_ICON);
            File xFile = new File(folder, AppConstants.KEY_TITLE);
            urlFile.createNewFile();
            xFile.createNewFile();
            FileUtils.writeText(xFile, text);
            FileUtils.writeText(urlFile, uri.toString());
            // When there is no stored icon for the host, the icon file holds "0" instead of image
            // data.
            File iconSource = FileUtils.iconFor(uri.getHost());
            if (iconSource != null) {
                FileUtils.copyFile(iconSource, iconFile);
            } else {
                FileUtils.writeText(iconFile, "0");
            }
            MainActivity activity = tab.activity;
            // runOnUiThread posts the grid update to the main thread, or runs it at once if
            // already on the main thread.
            activity.runOnUiThread(new AddGridFileTask(activity, folder));
        } catch (Exception e) {}
    }

    private BrowserTab tab;
    private Uri uri;
    private String text;
}
