/*
 * UI-thread follow-up to DownloadImageTask that passes the downloaded cache file to the activity's
 * shareFile, with an empty string as the second argument.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class ShareTempFileTask implements Runnable {
    private DownloadImageTask owner;
    private File file;

    ShareTempFileTask(DownloadImageTask downloadImageTask, File file) {
        this.owner = downloadImageTask;
        this.file = file;
    }

    public final void run() {
        MainActivity mainActivity = this.owner.activity;
        File file = this.file;
        Intrinsics.checkExpressionValueIsNotNull(file, "tempfile");
        mainActivity.shareFile(file, "");
    }
}
