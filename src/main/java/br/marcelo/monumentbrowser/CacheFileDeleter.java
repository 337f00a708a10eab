package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Deletes the file first and then posts ResumeDownloadRunnable to the UI thread. The delete result
 * is ignored, so the post happens even if deletion fails.
 */
final class CacheFileDeleter implements Runnable {
    final ResumeDownloadClickListener holder;

    public final void run() {
        ((File) holder.status.ref.element).delete();
        holder.status.download.activity.runOnUiThread(new ResumeDownloadRunnable(this));
    }

    CacheFileDeleter(ResumeDownloadClickListener holder) {
        this.holder = holder;
    }
}
