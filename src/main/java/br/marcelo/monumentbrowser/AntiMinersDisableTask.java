/*
 * Turns the anti-miner setting off and deletes the legacy lists, then reloads the blocking lists
 * asynchronously only if ad blocking is still enabled.
 */
package br.marcelo.monumentbrowser;


final class AntiMinersDisableTask implements Runnable {
    private MainActivity activity;


    AntiMinersDisableTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.setAntiminers(false);
        HostActions.deleteLegacyLists();
        if(HostActions.adBlockEnabled) {
            HostActions.loadAdblockListsAsync(this.activity, null);
        }

    }
}
