package br.marcelo.monumentbrowser;

/**
 * Clears the activity's overlay panel on each run.
 */
final class RefreshGridTask implements Runnable {

    private MainActivity activity;

    @Override
    public final void run() {
        this.activity.clearOverlayPanel();
    }

    RefreshGridTask( MainActivity activity) {
        this.activity = activity;
    }
}
