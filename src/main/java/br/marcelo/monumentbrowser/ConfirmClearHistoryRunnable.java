/*
 * Settings callback that forwards to the activity's confirmClearHistory, which it reaches through
 * the builder's owner.
 */
package br.marcelo.monumentbrowser;

/**
 * Calls confirmClearHistory; any exception is ignored.
 */
final class ConfirmClearHistoryRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    ConfirmClearHistoryRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        try {
            this.parent.owner.activity.confirmClearHistory();
        } catch (Exception e) {
        }
    }
}
