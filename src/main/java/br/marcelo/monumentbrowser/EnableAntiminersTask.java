/*
 * Calls HostActions.isDisabled and ignores its result. It then turns the anti-miner setting on and
 * loads the blocking lists asynchronously, with the activity as context.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class EnableAntiminersTask implements Runnable {
    private MainActivity activity;


    EnableAntiminersTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.isDisabled();
        HostActions.setAntiminers(true);
        HostActions.loadAdblockListsAsync((Context)this.activity, null);
    }
}
