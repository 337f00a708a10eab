package br.marcelo.monumentbrowser;

// Background task that initializes the ad-block rules.
final class InitAdblockRulesTask implements Runnable {
    private MainActivity activity;

    InitAdblockRulesTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run calls initAdblockRules again; nothing here prevents repeated runs.
        HostActions.initAdblockRules();
    }
}
