/*
 * Passed to zipFolder as its completion callback; it posts the backup complete message to the UI
 * thread.
 */
package br.marcelo.monumentbrowser;

final class PostBackupResultRunnable implements Runnable {
    final BackupWorkerRunnable parent;

    PostBackupResultRunnable(BackupWorkerRunnable backupWorkerRunnable) {
        this.parent = backupWorkerRunnable;
    }

    public final void run() {
        this.parent.parent.parent.parent.owner.activity.runOnUiThread(new ShowBackupCompleteRunnable(this));
    }
}
