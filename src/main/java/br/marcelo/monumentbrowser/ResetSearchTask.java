/*
 * Resets the grid layout to normal scale, refreshes the home page, and clears the text in the home
 * search box.
 */
package br.marcelo.monumentbrowser;

import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import br.marcelu.monumentbrowser.R;
import kotlin.jvm.internal.Intrinsics;

final class ResetSearchTask implements Runnable {

    private MainActivity activity;
    private XGridLayout layout;

    @Override
    public final void run() {
        this.layout.setScaleX(1.0F);
        this.layout.setScaleY(1.0F);
        // The refresh happens before the search box lookup, so it takes effect even if that lookup
        // fails.
        this.activity.refreshHomePage();

        // A missing search surface, a missing box or a failed cast throws inside the try and is
        // swallowed, which leaves the text as it was.
        try {
            RelativeLayout xhomeToolbar = this.activity.getHomeSearchSurface();
            if (xhomeToolbar == null) {
                Intrinsics.throwNpe();
            }

            View searchBox = xhomeToolbar.findViewById(R.id.HOME_SEARCH_BOX);
            Intrinsics.checkExpressionValueIsNotNull(searchBox, "HOME_Toolbar!!.findViewById(R.id.HOME_SEARCH_BOX)");
            AutoCompleteTextView homeSearch = (AutoCompleteTextView) searchBox;
            Editable text = homeSearch.getText();
            text.clear();
        } catch (Exception ignored) {
            ;
        }

    }

    ResetSearchTask( MainActivity activity, XGridLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
