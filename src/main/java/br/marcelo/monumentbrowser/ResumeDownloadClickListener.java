package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * The resume (or restart) row of a stopped download: each click starts a new thread that deletes
 * the file held in the status's reference and then resumes the download; nothing stops several
 * clicks starting at once.
 */
final class ResumeDownloadClickListener implements View.OnClickListener {
    final StatusOptionsFunction status;

    ResumeDownloadClickListener(StatusOptionsFunction status) {
        this.status = status;
    }

    /**
     * The deletion runs off the UI thread. CacheFileDeleter receives this listener, and through it
     * the status.
     */
    @Override
    public final void onClick(View view) {
        (new Thread(new CacheFileDeleter(this))).start();
    }
}
