package br.marcelo.monumentbrowser;

/**
 * Toggle callback that turns asking before popups on.
 */
final class EnableAskPopupsRunnable implements Runnable {
    private MainActivity activity;

    EnableAskPopupsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each run sets the flag to true; nothing is kept here between runs.
     */
    public final void run() {
        HostActions.setAskPopupsEnabled(true);
    }
}
