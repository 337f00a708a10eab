/*
 * Resumes one paused download on a worker thread. It clears the paused flag and the stop latch,
 * runs the entry's pauseAction, then cancels the notification and lets the service stop when it is
 * idle.
 */
package br.marcelo.monumentbrowser.downloadService;

import br.marcelo.monumentbrowser.DownloadNotifier;

final class DownloadResumeTask implements Runnable {
    private XDownloadService service;
    private DownloadNotifier download;

    DownloadResumeTask(XDownloadService service, DownloadNotifier download) {
        this.service = service;
        this.download = download;
    }

    @Override
    public final void run() {
        this.download.isPaused = false;
        this.download.stopLatch.clear(false);
        this.download.pauseAction.run();
        this.download.cancelNotification(service.getApplicationContext());
        service.stopServiceIfIdle();
    }
}
