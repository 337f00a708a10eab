/*
 * Tears down the side panel. It makes the panel transparent, slides its scroll view 276 dp to the
 * right, detaches the panel from the root layout, empties the history list, the scroll view and
 * the panel, and finally clears the activity's three references. ShowSidePanelTask undoes only the
 * first two visual steps.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.weldedex.ui.Metrics;
import kotlin.jvm.internal.Intrinsics;

final class HideSidePanelTask implements Runnable {

    private MainActivity activity;

    @Override
    public final void run() {
        RelativeLayout layout = this.activity.getPanelLayout();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setAlpha(0.0F);
        ScrollView scroll = this.activity.getPanelScroll();
        if (scroll == null) {
            Intrinsics.throwNpe();
        }

        scroll.setTranslationX(Metrics.dpToPx(276.0F));
        ConstraintLayout container = this.activity.getRootLayout();
        if (container == null) {
            Intrinsics.throwNpe();
        }

        // The panel is removed while its getter still returns it; the references are cleared only
        // at the very end.
        container.removeView((View) this.activity.getPanelLayout());
        RecyclerView historyList = this.activity.getFilesView();
        if (historyList == null) {
            Intrinsics.throwNpe();
        }

        historyList.removeAllViews();
        scroll = this.activity.getPanelScroll();
        if (scroll == null) {
            Intrinsics.throwNpe();
        }

        scroll.removeAllViews();
        layout = this.activity.getPanelLayout();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.removeAllViews();
        // After these nulls the getters return null, so running this task or ShowSidePanelTask
        // again throws a NullPointerException.
        this.activity.setPanelLayout((RelativeLayout) null);
        this.activity.setPanelScroll((ScrollView) null);
        this.activity.setFilesView((RecyclerView) null);
    }

    HideSidePanelTask( MainActivity activity) {
        this.activity = activity;
    }
}
