/*
 * Settings callback that calls toggleMenu with the backup extension, the same one
 * BackupWorkerRunnable appends to the backup file name.
 */
package br.marcelo.monumentbrowser;

final class RestoreBackupRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    RestoreBackupRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        this.parent.owner.activity.toggleMenu(AppConstants.FLUXO_EXT);
    }
}
