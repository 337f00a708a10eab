package br.marcelo.monumentbrowser;

/**
 * Toggle callback that turns asking before popups off.
 */
final class DisableAskPopupsRunnable implements Runnable {
    private MainActivity activity;

    DisableAskPopupsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        // Sets the setting to off on every run; it never toggles it back on.
        HostActions.setAskPopupsEnabled(false);
    }
}
