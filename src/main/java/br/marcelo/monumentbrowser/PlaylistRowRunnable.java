package br.marcelo.monumentbrowser;

import android.view.ViewGroup;
import kotlin.jvm.internal.Ref;

/**
 * Adds one playlist (M3U8) row to the toggle's container. A click on the row opens the download menu.
 */
final class PlaylistRowRunnable implements Runnable {
    final ResourceProcessor parent;
    final String url;
    final Ref.ObjectRef titleRef;

    /**
     * This runs later as a posted task. titleRef is read at that moment, so a title set after the
     * runnable was built is still used.
     */
    public void run() {
        // The last argument is left at its default, null. The true flag and the
        // "media" label are fixed for every row.
        this.parent.toggle.activity.addMediaRow(this.url, (String)this.titleRef.element, "media", (ViewGroup)this.parent.toggle.container, new MediaClickListener(this), true, null);
    }

    PlaylistRowRunnable(ResourceProcessor parent, String url, Ref.ObjectRef titleRef) {
        this.parent = parent;
        this.url = url;
        this.titleRef = titleRef;
    }
}
