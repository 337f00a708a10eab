/*
 * UI-thread step that shows a site icon in place of a link row's glyph. It builds an ImageView,
 * sizes it, removes folderIcon and inserts the image at index 0 so it comes before the title.
 */
package br.marcelo.monumentbrowser;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

import com.weldedex.ui.Metrics;

final class ThumbnailApplier implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private ThumbnailLoader parent;
    private RoundedBitmapDrawable drawable;

    ThumbnailApplier(ThumbnailLoader parent, RoundedBitmapDrawable drawable)
    {
        this.parent = parent;
        this.drawable = drawable;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        parent.view.icon = new ImageView(parent.view.activity);
        int margin = Metrics.dp(12);
        // iconParams belongs to layoutConfig and is the object every row's icon is given at build
        // time, so the 26 dp width and 12 dp margins stay on it after this call.
        parent.view.layoutConfig.iconParams.width = Metrics.dp(26);
        parent.view.layoutConfig.iconParams.setMargins(margin, margin, margin, margin);
        parent.view.icon.setLayoutParams(parent.view.layoutConfig.iconParams);
        parent.view.icon.setImageDrawable(drawable);
        parent.view.removeView(parent.view.folderIcon);
        parent.view.addView(parent.view.icon, 0);
        Metrics.views.setElevation(parent.view.icon, 10);
    }
}
