/*
 * Marks one download as stopped by latching its stop latch, then asks the owning service to stop
 * itself if no download is still active.
 */
package br.marcelo.monumentbrowser.downloadService;

import br.marcelo.monumentbrowser.DownloadNotifier;

final class DownloadDismissTask implements Runnable {
	private XDownloadService service;
	private DownloadNotifier download;

	DownloadDismissTask(XDownloadService service, DownloadNotifier download) {
		this.service = service;
		this.download = download;
	}

	@Override
	public final void run() {
		this.download.stopLatch.latch();
		this.service.stopServiceIfIdle();
	}
}
