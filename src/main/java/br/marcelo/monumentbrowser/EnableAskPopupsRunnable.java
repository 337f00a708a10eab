package br.marcelo.monumentbrowser;

/**
 * Toggle callback that sets the stpx flag to true.
 */
final class EnableAskPopupsRunnable implements Runnable {
    private MainActivity activity;

    EnableAskPopupsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        HostActions.setStpxEnabled(true);
    }
}
