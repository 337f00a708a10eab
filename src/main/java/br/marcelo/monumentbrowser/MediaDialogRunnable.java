package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Ref;

/**
 * Adds one media row to the toggle's container. A click on the row opens the download menu.
 */
final class MediaDialogRunnable implements Runnable {
    final MediaLoaderRunnable parent;
    final String url;
    final Ref.ObjectRef titleRef;

    public void run() {
        // Mask 64 makes the last argument before the mask take its default. The true flag and the
        // "media" label are fixed for every row.
        this.parent.toggle.activity.addMediaRow(this.url, (String)this.titleRef.element, "media", (ViewGroup)this.parent.toggle.container, (View.OnClickListener)(new MediaClickListener(this)), true, null);
    }

    MediaDialogRunnable(MediaLoaderRunnable parent, String url, Ref.ObjectRef titleRef) {
        this.parent = parent;
        this.url = url;
        this.titleRef = titleRef;
    }
}
