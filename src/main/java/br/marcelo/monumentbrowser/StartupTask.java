package br.marcelo.monumentbrowser;

/**
 * Reapplies the nested-scroll setting to the host activity using the stored zoom percent.
 */
final class StartupTask implements Runnable {
    private MainActivity activity;

    @Override
    public void run() {
        SettingsManager.setNestedScroll(SettingsManager.zoomPercent, activity);
    }

    StartupTask(MainActivity host) {
        this.activity = host;
    }
}
