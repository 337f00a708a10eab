/*
 * Undoes an overlay. When a settings panel exists, its scroll view is made visible and slid back
 * to x = 0. The overlay held by the owning SearchDismissRunnable is then removed from the root
 * layout.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

final class HideOverlayRunnable implements Runnable {
    private SearchDismissRunnable owner;

    public void run() {
        if (owner.activity.getSettingsPanel() != null) {
            ScrollView tabScroll = owner.activity.getSettingsPanelScroll();
            if (tabScroll == null) {
                Intrinsics.throwNpe();
            }
            tabScroll.setVisibility(View.VISIBLE);
            tabScroll = owner.activity.getSettingsPanelScroll();
            if (tabScroll == null) {
                Intrinsics.throwNpe();
            }
            tabScroll.animate().x(0.0F).start();
        }
        // Runs whether or not a settings panel exists; a null root throws NullPointerException.
        ConstraintLayout root = owner.activity.getRootLayout();
        if (root == null) {
            Intrinsics.throwNpe();
        }
        root.removeView((View) owner.overlay);
    }

    HideOverlayRunnable(SearchDismissRunnable owner) {
        this.owner = owner;
    }
}
