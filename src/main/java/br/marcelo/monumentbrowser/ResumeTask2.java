package br.marcelo.monumentbrowser;

// Background task for loading rules.
final class ResumeTask2 implements Runnable {
    @Override
    public final void run() {
        HostActions.loadRules();
    }
}
