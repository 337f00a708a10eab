/*
 * Turns ad blocking on, then starts loading the blocking lists in the background with the held
 * activity as context.
 */
package br.marcelo.monumentbrowser;


final class AdBlockEnableTask implements Runnable {
    private MainActivity activity;



    AdBlockEnableTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.setAdBlock(true);
        HostActions.loadAdblockListsAsync(this.activity, null);
    }
}
