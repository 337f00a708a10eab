/*
 * Background lookup of a link row's site icon. It takes the host from the URL, gets an icon file
 * from FileUtils.iconFor and decodes it into a rounded drawable. It then posts ThumbnailApplier to
 * the UI thread. A missing host, a missing file or any exception leaves the glyph in place.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileInputStream;

final class ThumbnailLoader implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileEntryView view;
    private String path;

    ThumbnailLoader(FileEntryView view, String path)
    {
        this.view = view;
        this.path = path;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        try
        {
            Uri uri = Uri.parse(path);
            String domain = uri.getHost();
            // Uri.getHost returns null when the string has no authority part, such as a bare word.
            if (domain == null) return;
            File iconFile = FileUtils.iconFor(domain);
            if (iconFile == null) return;
            FileInputStream fileInputStream = new FileInputStream(iconFile);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), fileInputStream);
            // The corner radius is 30% of the width; for example, a 64 px icon gets 19.2 px
            // corners.
            drawable.setCornerRadius(drawable.getIntrinsicWidth() * 0.3f);
            fileInputStream.close();
            view.activity.runOnUiThread(new ThumbnailApplier(this, drawable));
        }
        catch (Exception ignored) {return;}
    }
}
