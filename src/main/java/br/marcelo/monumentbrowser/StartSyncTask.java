/*
 * Runnable that asks the activity to reload its speed dial, so the call can be posted or deferred.
 */
package br.marcelo.monumentbrowser;

final class StartSyncTask implements Runnable {

    private MainActivity activity;

    @Override
    public final void run() {
        this.activity.reloadSpeedDial();
    }

    StartSyncTask( MainActivity activity) {
        this.activity = activity;
    }
}
