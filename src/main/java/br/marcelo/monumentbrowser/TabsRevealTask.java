/*
 * Third startup step, run on the UI thread. It finds the tab-list and new-tab icons in the tabs
 * bar and gives both zero elevation, a drop shadow and the icon typeface. It then makes the bar
 * visible and colors both icons from the theme.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;
import com.weldedex.ui.Metrics;
import kotlin.jvm.internal.Intrinsics;

final class TabsRevealTask implements Runnable {

    private StartupSequence parent;

    @Override
    public final void run() {
        RelativeLayout layout = this.parent.activity.getTabsBar();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        View tabsView = layout.findViewById(R.id.TabsSession);
        Intrinsics.checkExpressionValueIsNotNull(tabsView, "NavigatinHelpers!!.findViewById(R.id.TabsSession)");
        TextView tabsText = (TextView) tabsView;
        // Elevation is set to zero before the drop shadow is applied to the same view.
        Metrics.views.setElevation(tabsText, 0.0F);
        Metrics.views.dropShadow(tabsText);
        tabsText.setTypeface(Metrics.iconTypeface);
        layout = this.parent.activity.getTabsBar();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        View newTabView = layout.findViewById(R.id.NewTabButton);
        Intrinsics.checkExpressionValueIsNotNull(newTabView, "NavigatinHelpers!!.findViewById(R.id.NewTabButton)");
        TextView newTabText = (TextView) newTabView;
        Metrics.views.setElevation(newTabText, 0.0F);
        Metrics.views.dropShadow(newTabText);
        newTabText.setTypeface(Metrics.iconTypeface);
        RelativeLayout mainLayout = this.parent.activity.getTabsBar();
        if (mainLayout == null) {
            Intrinsics.throwNpe();
        }

        // The bar is made visible only after both icons are styled, so it appears already
        // finished.
        mainLayout.setVisibility(View.VISIBLE);
        newTabText.setTextColor(ThemeColors.getTextColor());
        tabsText.setTextColor(ThemeColors.getTextColor());
    }

    TabsRevealTask( StartupSequence parent) {
        this.parent = parent;
    }
}
