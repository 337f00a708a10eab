package br.marcelo.monumentbrowser;

/**
 * Toggle callback that sets the stpx flag to false.
 */
final class DisableAppSettingRunnable implements Runnable {
    private MainActivity activity;

    DisableAppSettingRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        HostActions.setStpxEnabled(false);
    }
}
