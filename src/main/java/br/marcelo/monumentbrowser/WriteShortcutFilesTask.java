/*
 * Runs on the thread SaveShortcutTask starts: writes the name into iconFile and the URL into
 * urlFile, then tries to copy an icon found for the URL's host into the tile's image file.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import java.io.File;

final class WriteShortcutFilesTask implements Runnable {
    final SaveShortcutTask saveTask;

    @Override
    public void run() {
        String link = saveTask.urlEntry.getValue();
        FileUtils.writeText(saveTask.tile.iconFile, saveTask.nameEntry.getValue());
        FileUtils.writeText(saveTask.tile.urlFile, saveTask.urlEntry.getValue());

        try {
            // A link without a scheme yields a null host here.
            String domain = Uri.parse(link).getHost();
            File iconImage = FileUtils.iconFor(domain);
            if (iconImage == null) {
                throw new Exception("image not found");
            }
            saveTask.tile.imageFile.delete();
            FileUtils.copyFile(iconImage, saveTask.tile.imageFile);

            // The view update is handed to the activity's runDelayed rather than done on this
            // thread.
            MainActivityHolder.activity.runDelayed(new UpdateIconViewTask(this));
        } catch (Exception ignored) {
            // Any failure, including no icon found, leaves AppConstants.PNG_EXT written as the
            // image file's text.
            FileUtils.writeText(saveTask.tile.imageFile, AppConstants.PNG_EXT);
        }
    }


    WriteShortcutFilesTask(SaveShortcutTask saveShortcutTask) {
        this.saveTask = saveShortcutTask;
    }
}
