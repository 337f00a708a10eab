/*
 * Runs on its own thread and zips the app folder into a backup file in the download folder.
 * Success and failure are each reported back on the UI thread.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

final class BackupWorkerRunnable implements Runnable {
    final StartBackupThreadRunnable parent;

    BackupWorkerRunnable(StartBackupThreadRunnable startBackupThreadRunnable) {
        this.parent = startBackupThreadRunnable;
    }

    public final void run() {
        try {
            File backupZip = FileUtils.ensureDirectory(new File(this.parent.parent.parent.owner.activity.getDownloadFolder(), "Backup-Monument-Browser" + AppConstants.FLUXO_EXT));
            FileUtils.zipFolder(FileUtils.appDir, backupZip, new PostBackupResultRunnable(this));
        } catch (Exception e) {
            // A failure in either step shows the error message instead of the completion message.
            e.printStackTrace();
            this.parent.parent.parent.owner.activity.runOnUiThread(new ShowBackupErrorRunnable(this));
        }
    }
}
