package br.marcelo.monumentbrowser;


/**
 * Disables sant, drops legacy lists and reloads only when reblocking is on.
 */
final class StrictBlockDisableTask implements Runnable {
    private MainActivity activity;


    StrictBlockDisableTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.setSantEnabled(false);
        HostActions.deleteLegacyLists();
        // Lists load asynchronously only while ad blocking is enabled; otherwise the task ends
        // after the deletes.
        if(HostActions.adBlockEnabled) {
            HostActions.loadAdblockListsAsync(this.activity, null);
        }

    }
}
