package br.marcelo.monumentbrowser;

// Background task for whitelist reloading.
final class ReloadTask3 implements Runnable {
    @Override
    public final void run() {
        HostActions.loadWhitelist();
    }
}
