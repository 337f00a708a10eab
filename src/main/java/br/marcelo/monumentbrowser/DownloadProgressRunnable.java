/*
 * Applies one progress update on the UI thread. It sets the progress bar in whole megabytes and
 * writes a status line. When showSpeed is set and a target file exists, it also refreshes the
 * ongoing system notification. The speed text is the difference from the notifier's lastBytes,
 * which is then overwritten, so updates must arrive in order.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class DownloadProgressRunnable implements Runnable {
    private DownloadNotifier owner;
    private long totalBytes;
    private long downloadedBytes;
    private String fileName;
    private boolean finished;
    private boolean showSpeed;
    private Context context;

    DownloadProgressRunnable(DownloadNotifier owner, long totalBytes, long downloadedBytes,
                             boolean finished, String fileName, boolean showSpeed, Context context) {
        this.owner = owner;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.finished = finished;
        this.fileName = fileName;
        this.showSpeed = showSpeed;
        this.context = context;
    }

    @Override
    public final void run() {
        String currentText;
        try {
            // Integer division drops partial megabytes, so 5,500,000 bytes shows as 5. View
            // failures are ignored so that the text updates still run.
            this.owner.progressBar.setMax((int) (this.totalBytes / 1024L / 1024L));
            this.owner.progressBar.setProgress((int) (this.downloadedBytes / 1024L / 1024L));
        } catch (Exception ex) {
        }

        // Example: lastBytes 1,000,000 and downloadedBytes 1,524,288 give 524,288 bytes, which
        // formats as 512 kB/s.
        String deltaLabel = DownloadUtils.formatBytes(this.downloadedBytes - (this.owner.lastBytes)) + "/s";

        // A finished download or an unknown total of 0 skips the percentage, which also avoids
        // dividing by zero. The notification is then indeterminate with 0 progress.
        if (this.finished || this.totalBytes == 0L) {
            if (this.owner.targetFile == null || !this.showSpeed) {
                this.owner.statusText.setText(this.fileName);
            } else {
                String progressLabel = this.fileName + " " + deltaLabel;
                this.owner.statusText.setText(progressLabel);
                this.owner.buildNotification(
                        this.owner.targetFile.getName(), progressLabel, progressLabel,
                        null, this.context, true, 0L, 0L, true);
            }
        } else {
            // Example: 25 MB downloaded of 100 MB gives 25.
            int pct = (int) ((double) this.downloadedBytes / this.totalBytes * 100.0);
            String pctLabel = this.fileName + " " + pct + "% ";
            currentText = pctLabel;
            this.owner.statusText.setText(currentText);
            if (this.owner.targetFile == null || !this.showSpeed) {
                this.owner.statusText.setText(currentText);
            } else {
                this.owner.statusText.setText(currentText + deltaLabel);
                this.owner.buildNotification(
                        this.owner.targetFile.getName(),
                        " " + pct + "% ",
                        currentText + deltaLabel,
                        null, this.context, true, this.totalBytes, this.downloadedBytes, false);
            }
        }

        // Stored last, so the next update measures its delta from here.
        this.owner.lastBytes = this.downloadedBytes;
    }
}
