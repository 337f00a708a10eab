/*
 * Latches the notifier's stopLatch. DownloadNotifier installs it as the default dismissAction, run
 * after cancelling.
 */
package br.marcelo.monumentbrowser;

final class RefreshDownloadsRunnable implements Runnable {
    private DownloadNotifier owner;

    RefreshDownloadsRunnable(DownloadNotifier notifier) {
        this.owner = notifier;
    }

    @Override
    public final void run() {
        this.owner.stopLatch.latch();
    }
}
