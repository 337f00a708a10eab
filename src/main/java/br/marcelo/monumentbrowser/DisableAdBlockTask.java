/*
 * Turns ad blocking off. It deletes the version file, ignoring any failure, then deletes the
 * legacy lists, then clears the ad-block setting.
 */
package br.marcelo.monumentbrowser;

final class DisableAdBlockTask implements Runnable {
    public static final DisableAdBlockTask INSTANCE = new DisableAdBlockTask();

    @Override
    public final void run() {
        try {
            HostActions.getVersionFile().delete();
        } catch (Exception e) {
        }

        HostActions.deleteLegacyLists();
        HostActions.setAdBlock(false);
    }
}
