package br.marcelo.monumentbrowser;

// Background task for activity initialization.
final class ActivityInitTask implements Runnable {
    private MainActivity activity;

    ActivityInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.initDomainAndSettings(activity);
    }
}
