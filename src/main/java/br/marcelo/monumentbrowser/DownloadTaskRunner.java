package br.marcelo.monumentbrowser;

final class DownloadTaskRunner implements Runnable {
    final public void run() {
        DownloadTask2.download(host);
    }

    private DownloadTask2 host;

    DownloadTaskRunner(DownloadTask2 host) {
        this.host = host;
    }
}
