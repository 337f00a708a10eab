/*
 * Confirm action of the backup prompt; it starts a new thread for BackupWorkerRunnable, so the zip
 * does not run on the caller's thread.
 */
package br.marcelo.monumentbrowser;

final class StartBackupThreadRunnable implements Runnable {
    final BackupDataPromptRunnable parent;

    StartBackupThreadRunnable(BackupDataPromptRunnable backupDataPromptRunnable) {
        this.parent = backupDataPromptRunnable;
    }

    public final void run() {
        new Thread(new BackupWorkerRunnable(this)).start();
    }
}
