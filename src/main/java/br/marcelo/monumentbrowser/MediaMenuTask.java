/*
 * Builds and shows a two-option popup for a media URL at the point where the anchor view was
 * touched. One option runs PlayerPageLoader, and the other runs OpenMediaIntentTask to open the
 * media in another app. The package-visible fields hold the URL and the shared media details that
 * those tasks read through their reference to this task. OpenMediaIntentTask dismisses the popup
 * it is given before acting.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import br.marcelu.monumentbrowser.R;

final class MediaMenuTask implements Runnable {
    final MainActivity activity;
    private PageTileLayout anchorView;
    final String url;
    /**
     * These are Ref holders rather than plain values. Readers see .element as it is when they run,
     * not as it was at construction.
     */
    final Ref.ObjectRef mediaTag;
    final Ref.ObjectRef mediaAttributes;
    final Ref.BooleanRef isAudio;

    public final void run() {
        int[] location = new int[2];
        this.anchorView.getLocationInWindow(location);
        // Adds the touch offset to the anchor's window position. For example, an anchor at (40,
        // 300) touched at (12.7, 5.9) gives (52, 305), because the casts truncate.
        location[0] += (int) this.anchorView.touchX;
        location[1] += (int) this.anchorView.touchY;
        ConstraintLayout rootLayout = this.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        // 250 and 160 go through Metrics.dp for the popup's size, positioned from location.
        DialogView menu = DialogView.create(rootLayout, location, Metrics.dp(250), Metrics.dp(160));
        String openTitle = this.activity.getString(R.string.open_media);
        Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
        Context context = menu.getContext();
        OptionRow openOption = new OptionRow(57401, openTitle, context);
        openOption.setTextColor(-16215841);
        // Each action gets the popup so it can act on it when the row is clicked.
        Runnable openAction = new PlayerPageLoader(this, menu);
        openOption.clickAction = new RunnableHolder(openAction);
        String externalTitle = this.activity.getString(R.string.open_media_external);
        Context externalContext = menu.getContext();
        OptionRow externalOption = new OptionRow(59403, externalTitle, externalContext);
        externalOption.setTextColor(-16215841);
        Runnable externalAction = new OpenMediaIntentTask(this, menu);
        externalOption.clickAction = new RunnableHolder(externalAction);
        // Rows are added in this order: the open option first, the external option second.
        menu.addOption(openOption);
        menu.addOption(externalOption);
        ConstraintLayout attachLayout = this.activity.getRootLayout();
        if (attachLayout == null) {
            Intrinsics.throwNpe();
        }

        // The menu is attached to the root layout only after both options are added. A null root
        // layout throws before attaching.
        menu.attachTo(attachLayout);
    }

    MediaMenuTask(MainActivity activity, PageTileLayout anchorView, String url, Ref.ObjectRef mediaTag, Ref.ObjectRef mediaAttributes, Ref.BooleanRef isAudio) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.url = url;
        this.mediaTag = mediaTag;
        this.mediaAttributes = mediaAttributes;
        this.isAudio = isAudio;
    }
}
