package br.marcelo.monumentbrowser;

// Background task that initializes the ad-block rules.
final class ClearCacheTask2 implements Runnable {
    private MainActivity activity;

    ClearCacheTask2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.initAdblockRules();
    }
}
