/*
 * End action of PanelDismisser's slide. It detaches the dismissed panel from the activity's root
 * layout and throws a NullPointerException if getRootLayout returns null.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

final class PanelRemover implements Runnable {
    private PanelDismisser dismisser;

    public final void run() {
        ConstraintLayout rootLayout = dismisser.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        rootLayout.removeView(dismisser.panel);
    }

    PanelRemover(PanelDismisser dismisser) {
        this.dismisser = dismisser;
    }
}
