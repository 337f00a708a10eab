/*
 * Shows an overlay over the screen. The settings panel is hidden, and the root layout is captured
 * and blurred into the overlay's background. The header and footer are then animated into place
 * while the overlay fades to full opacity. All three animations use BrowserTab.animDuration, so
 * they run together.
 */
package br.marcelo.monumentbrowser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.weldedex.ui.BlurHelper;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

final class OverlayRevealRunnable implements Runnable {
    private RelativeLayout overlay;
    private StyledTextView header;
    private RelativeLayout footer;
    private MainActivity activity;

    public void run() {
        OverlayPanel panel = this.activity.getSettingsPanel();

        if (panel == null) {
            Intrinsics.throwNpe();
        }

        // The panel is hidden before the root is captured and blurred; if there is no settings
        // panel, this throws first.
        panel.setVisibility(8);
        Resources resources = this.activity.getResources();
        View root = this.activity.getRootLayout();
        // The capture is blurred with a radius of 25, and the resulting bitmap becomes the
        // overlay's background.
        Bitmap bitmap = BlurHelper.blur(this.activity, BlurHelper.capture(root), 25.0F);
        overlay.setBackground(new BitmapDrawable(resources, bitmap));
        // The header sits 70dp above the footer. Both are placed at 30% of getScreenHeight(), for
        // example at 300px and 300px minus 70dp when the count is 1000.
        this.header.animate().y((float) ((double) this.activity.getScreenHeight() * 0.3D) - Metrics.dp(70)).setDuration(BrowserTab.animDuration).start();
        this.footer.animate().y((float) ((double) this.activity.getScreenHeight() * 0.3D)).setDuration(BrowserTab.animDuration).start();
        this.overlay.animate().alpha(1.0F).setDuration(BrowserTab.animDuration).start();
    }

    OverlayRevealRunnable(MainActivity activity, RelativeLayout overlay, StyledTextView header, RelativeLayout footer) {
        this.activity = activity;
        this.overlay = overlay;
        this.header = header;
        this.footer = footer;
    }
}
