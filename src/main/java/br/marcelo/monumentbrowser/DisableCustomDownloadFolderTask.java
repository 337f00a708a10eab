/*
 * Shared, stateless action whose only effect is clearing the setting that saves downloads to the
 * custom folder.
 */
package br.marcelo.monumentbrowser;

final class DisableCustomDownloadFolderTask implements Runnable {
    public static final DisableCustomDownloadFolderTask INSTANCE = new DisableCustomDownloadFolderTask();

    @Override
    public final void run() {
        HostActions.setSaveDlOnCustom(false);
    }
}
