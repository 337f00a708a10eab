package br.marcelo.monumentbrowser;

/**
 * Opens the ad blocker list editor on the whitelist (showAdBlockerDialog with true).
 */
final class ShowWhitelistEditorRunnable implements Runnable {
    private MainActivity activity;

    ShowWhitelistEditorRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Opens the same dialog as the rules editor, which passes false instead.
     */
    public final void run() {
        this.activity.showAdBlockerDialog(true);
    }
}
