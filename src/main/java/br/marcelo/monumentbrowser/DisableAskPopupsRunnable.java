package br.marcelo.monumentbrowser;

/**
 * Toggle callback that sets the stpx flag to false.
 */
final class DisableAskPopupsRunnable implements Runnable {
    private MainActivity activity;

    DisableAskPopupsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        HostActions.setStpxEnabled(false);
    }
}
