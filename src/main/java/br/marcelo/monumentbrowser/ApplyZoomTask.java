package br.marcelo.monumentbrowser;

/**
 * Reapplies the stored zoom percent to the host activity at startup.
 */
final class ApplyZoomTask implements Runnable {
    private MainActivity activity;

    @Override
    public void run() {
        // zoomPercent is read when the task runs, not when it is built.
        HostActions.applyZoom(HostActions.zoomPercent, activity);
    }

    ApplyZoomTask(MainActivity host) {
        this.activity = host;
    }
}
