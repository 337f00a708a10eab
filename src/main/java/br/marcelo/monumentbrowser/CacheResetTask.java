package br.marcelo.monumentbrowser;

/**
 * Deletes the version file, removes legacy lists and turns reblocking off; a failed delete is
 * ignored.
 */
final class CacheResetTask implements Runnable {
    public static final CacheResetTask INSTANCE = new CacheResetTask();

    @Override
    public final void run() {
        try {
            HostActions.getVersionFile().delete();
        } catch (Exception e) {
        }

        HostActions.deleteLegacyLists();
        HostActions.setReblock(false);
    }
}
