/*
 * Runs on the UI thread after DownloadTask has chosen a name, and opens the activity's download
 * menu.
 */
package br.marcelo.monumentbrowser;

final class ShowDownloadMenuTask implements Runnable {
    private DownloadTask task;
    private String fileName;
    private String userAgent;
    private long contentLength;

    ShowDownloadMenuTask(DownloadTask task, String fileName, String userAgent, long contentLength) {
        this.task = task;
        this.fileName = fileName;
        this.userAgent = userAgent;
        this.contentLength = contentLength;
    }

    @Override
    public final void run() {
        try {
            EvaluateJsCallback callback = null;
            // Only blob URLs get an EvaluateJsCallback, which fetches the data inside the page;
            // others pass null.
            if (task.url.startsWith(AppConstants.SCHEME_BLOB)) {
                callback = new EvaluateJsCallback(new BrowserHolder(task.browser), task.url);
            }
            // originalUrl is passed only when it differs from url, otherwise null.
            task.browser.tab.activity.showDownloadMenu(fileName, task.url, userAgent, callback, Long.valueOf(contentLength), (task.originalUrl.equals(task.url) ? null : task.originalUrl));
        } catch (Exception unused) {
        }
    }
}
