/*
 * Runs HlsDownloadTask.download for one task, which lets start2 run the whole download on a new
 * thread.
 */
package br.marcelo.monumentbrowser;

final class DownloadTaskRunner implements Runnable {
    final public void run() {
        HlsDownloadTask.download(host);
    }

    private HlsDownloadTask host;

    DownloadTaskRunner(HlsDownloadTask host) {
        this.host = host;
    }
}
