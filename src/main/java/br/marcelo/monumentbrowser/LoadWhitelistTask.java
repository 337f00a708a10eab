package br.marcelo.monumentbrowser;

// Background task for whitelist reloading.
final class LoadWhitelistTask implements Runnable {
    @Override
    public final void run() {
        // Kept off the UI thread, since reading the whitelist can take a while.
        HostActions.loadWhitelist();
    }
}
