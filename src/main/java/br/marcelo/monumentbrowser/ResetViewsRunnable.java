package br.marcelo.monumentbrowser;

/**
 * Calls createRestartAction; any exception is ignored.
 */
final class ResetViewsRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    ResetViewsRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        try {
            this.parent.owner.activity.createRestartAction();
        } catch (Exception e) {
        }
    }
}
