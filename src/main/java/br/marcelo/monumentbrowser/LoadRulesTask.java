package br.marcelo.monumentbrowser;

// Background task for loading rules.
final class LoadRulesTask implements Runnable {
    @Override
    public final void run() {
        // Kept off the UI thread, since loading the rules can take a while.
        HostActions.loadRules();
    }
}
