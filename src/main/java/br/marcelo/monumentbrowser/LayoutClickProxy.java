/*
 * Forwards a click on any view to the held relative layout by calling its performClick, so the
 * layout's own listener handles it. A null layout throws NullPointerException.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

final class LayoutClickProxy implements View.OnClickListener {

    private RelativeLayout layout;


    LayoutClickProxy(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View it) {
        RelativeLayout layout = this.layout;
        if(layout == null) {
            Intrinsics.throwNpe();
        }
        layout.performClick();
    }
}
