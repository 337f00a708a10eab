package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Runs the backup restore on a new background thread rather than the caller's thread.
 */
final class BackupRestoreStarter implements Runnable {
    final MainActivity activity;
    final File file;

    BackupRestoreStarter(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        // Starts a new thread on every run. The task reads activity and file through this starter.
        new Thread(new BackupRestoreTask(this)).start();
    }
}
