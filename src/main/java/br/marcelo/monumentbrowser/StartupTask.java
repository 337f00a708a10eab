package br.marcelo.monumentbrowser;

/**
 * Reapplies the stored zoom percent to the host activity at startup.
 */
final class StartupTask implements Runnable {
    private MainActivity activity;

    @Override
    public void run() {
        HostActions.applyZoom(HostActions.zoomPercent, activity);
    }

    StartupTask(MainActivity host) {
        this.activity = host;
    }
}
