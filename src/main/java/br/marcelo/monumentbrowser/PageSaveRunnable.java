package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Holds the page title, file, URL, activity and notifier, and starts a HlsDownloadTask with them
 * when run.
 */
final class PageSaveRunnable implements Runnable {
    private String title;
    private File file;
    private String url;
    private MainActivity activity;
    private DownloadNotifier callback;

    PageSaveRunnable(String title, File file, String url, MainActivity activity, DownloadNotifier callback) {
        this.title = title;
        this.file = file;
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    public final void run() {
        (new HlsDownloadTask(this.title, this.file, this.url, this.activity, this.callback)).start2();
    }
}
