/*
 * End action of OwnerPanelDismisser's slide. It detaches the dismissed panel from the owner
 * activity's root layout and throws a NullPointerException if that root layout is null.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

final class OwnerPanelRemover implements Runnable {
    private OwnerPanelDismisser dismisser;

    public final void run() {
        ConstraintLayout rootLayout = dismisser.owner.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        rootLayout.removeView(dismisser.panel);
    }

    OwnerPanelRemover(OwnerPanelDismisser dismisser) {
        this.dismisser = dismisser;
    }
}
