package br.marcelo.monumentbrowser;

// Background task for activity setup.
final class ActivitySetupTask implements Runnable {
    private MainActivity activity;

    ActivitySetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.resumeDownloads(activity);
    }
}
