/*
 * Shows the side panel by making it fully opaque and sliding its scroll view back to its resting
 * position.
 */
package br.marcelo.monumentbrowser;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

final class ShowSidePanelTask implements Runnable {

    private MainActivity activity;

    @Override
    public final void run() {
        RelativeLayout layout = this.activity.getPanelLayout();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setAlpha(1.0F);
        ScrollView scroll = this.activity.getPanelScroll();
        if (scroll == null) {
            Intrinsics.throwNpe();
        }

        // A translation of 0 undoes the 276 dp offset that HideSidePanelTask applies.
        scroll.setTranslationX(0.0F);
    }

    ShowSidePanelTask( MainActivity activity) {
        this.activity = activity;
    }
}
