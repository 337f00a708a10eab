package br.marcelo.monumentbrowser;

/**
 * Opens the ad blocker dialog, passing true.
 */
final class UpdateActivityRunnable implements Runnable {
    private MainActivity activity;

    UpdateActivityRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        this.activity.showAdBlockerDialog(true);
    }
}
