package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import br.marcelu.monumentbrowser.R;

import java.io.File;

/**
 * Asks the launcher to pin a home-screen shortcut that opens a URL in this app.
 */
final class ShortcutCreator {

    /**
     * The icon file is drawn when it holds a picture; a missing or non-image file (a saved tile
     * without icon holds only the "png" marker) gives the app icon. A blank title is replaced by
     * the URL, since a launcher shortcut needs a label.
     */
    final void create(Context context, String title, String url, File icon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setClass makes the intent explicit, so it opens this app's MainActivity.
        intent.setClass(context, MainActivity.class);
        // decodeFile returns null for a missing or undecodable file, which picks the app icon
        // below.
        Bitmap bitmap = icon == null ? null : BitmapFactory.decodeFile(icon.getPath());
        IconCompat iconCompat = bitmap != null
                ? IconCompat.createWithBitmap(bitmap)
                : IconCompat.createWithResource(context, R.mipmap.mb_icon);
        // trim also catches whitespace-only titles, so "  " gives the URL as label.
        String label = title == null || title.trim().length() == 0 ? url : title;
        // The URL is the shortcut id, so pinning the same page again updates the one shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, url)
                .setShortLabel(label)
                .setIcon(iconCompat)
                .setIntent(intent)
                .build();
        // No callback is asked for; on launchers without pin support the request returns false.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
