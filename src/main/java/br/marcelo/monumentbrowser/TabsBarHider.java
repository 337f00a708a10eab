/*
 * Hides the activity's tabs bar by setting it to GONE, so it takes no layout space; a null tabs
 * bar throws a NullPointerException instead.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

final class TabsBarHider implements Runnable {
    private MainActivity activity;

    TabsBarHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelativeLayout layout = activity.getTabsBar();
        if (layout == null) Intrinsics.throwNpe();
        layout.setVisibility(View.GONE);
    }
}
