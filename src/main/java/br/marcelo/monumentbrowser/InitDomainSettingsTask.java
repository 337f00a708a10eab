/*
 * Runs HostActions.initDomainAndSettings for the activity it was built with; the task holds no
 * other state.
 */
package br.marcelo.monumentbrowser;

// Background task for activity initialization.
final class InitDomainSettingsTask implements Runnable {
    private MainActivity activity;

    InitDomainSettingsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.initDomainAndSettings(activity);
    }
}
