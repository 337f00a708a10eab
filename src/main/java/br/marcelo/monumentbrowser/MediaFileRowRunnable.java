/*
 * Adds one media row for a URL to the toggle's container, with no click listener. The row is
 * labelled with the title held in the shared reference, and the processor's title goes in as the
 * last argument.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;
import kotlin.jvm.internal.Ref;

final class MediaFileRowRunnable implements Runnable {
    public void run() {
        // Passing null leaves the row without a click listener, unlike PlaylistRowRunnable.
        this.parent.toggle.activity.addMediaRow(this.url, (String)this.titleRef.element, "media", (ViewGroup)this.parent.toggle.container, null, true, this.parent.title);
    }

    MediaFileRowRunnable(ResourceProcessor parent, String url, Ref.ObjectRef titleRef) {
        this.parent = parent;
        this.url = url;
        this.titleRef = titleRef;
    }

    private Ref.ObjectRef titleRef;

    private String url;

    private ResourceProcessor parent;
}
