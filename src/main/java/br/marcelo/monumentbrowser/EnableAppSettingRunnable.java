package br.marcelo.monumentbrowser;

/**
 * Toggle callback that sets the stpx flag to true.
 */
final class EnableAppSettingRunnable implements Runnable {
    private MainActivity activity;

    EnableAppSettingRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        HostActions.setStpxEnabled(true);
    }
}
