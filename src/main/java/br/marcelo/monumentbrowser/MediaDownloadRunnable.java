package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

/**
 * Adds a media row that has no click listener and carries the loader's title.
 */
final class MediaDownloadRunnable implements Runnable {
    public void run() {
        // Passing null leaves the row without a click listener, unlike MediaDialogRunnable.
        this.parent.toggle.activity.addMediaRow(this.url, (String)this.titleRef.a, "media", (ViewGroup)this.parent.toggle.container, null, true, this.parent.title);
    }

    MediaDownloadRunnable(MediaLoaderRunnable parent, String url, a.c.b.h titleRef) {
        this.parent = parent;
        this.url = url;
        this.titleRef = titleRef;
    }

    private a.c.b.h titleRef;

    private String url;

    private MediaLoaderRunnable parent;
}
