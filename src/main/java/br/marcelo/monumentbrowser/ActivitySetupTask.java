package br.marcelo.monumentbrowser;

// Background task for activity setup: the start-up purchase check, which then resumes the downloads.
final class ActivitySetupTask implements Runnable {
    private MainActivity activity;

    ActivitySetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Goes through the same handler as a purchase click, so start-up and clicks share one
        // check.
        HostActions.onPurchaseClicked(activity);
    }
}
