/*
 * Reads a shortcut tile's saved URL, title and icon from three files on the calling thread, then
 * hands them to ApplyIconTask on the UI thread. An unreadable URL or title file falls back to
 * placeholder text. A null icon makes ApplyIconTask show the title's first letter instead.
 */
package br.marcelo.monumentbrowser;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

final class LoadIconTask implements Runnable {
    final MainActivity activity;
    private File urlFile;
    private File titleFile;
    private File iconFile;
    final ShortcutTile target;

    public final void run() {
        String url;
        try {
            url = FileUtils.readText(this.urlFile);
            Intrinsics.checkExpressionValueIsNotNull(url, "XFile.readFile(urlFile)");
        } catch (Exception e) {
            // The fallback is a single space.
            url = " ";
        }

        String title;
        try {
            title = FileUtils.readText(this.titleFile);
            Intrinsics.checkExpressionValueIsNotNull(title, "XFile.readFile(fileTitle)");
        } catch (Exception e) {
            // A tile whose title file can't be read shows "...." and, on the letter path, the
            // letter ".".
            title = "....";
        }

        // File.length() returns 0 for a missing file, so a missing icon file also means no icon.
        long length = this.iconFile.length();
        RoundedBitmapDrawable icon = null;
        // Very small files are treated as having no icon
        if (length > 15L) {
            try {
                FileInputStream stream = new FileInputStream(this.iconFile);
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.activity.getResources(), (InputStream) stream);
                // The corner radius is 20% of the intrinsic width, so a 96 px wide icon gets 19.2
                // px corners.
                drawable.setCornerRadius(drawable.getIntrinsicWidth() * 0.2F);
                stream.close();
                // icon stays null if decoding or closing throws.
                icon = drawable;
            } catch (Exception e) {
            }
        }

        // All tile changes are deferred to the UI thread. ApplyIconTask reaches the tile and
        // activity through this task's fields.
        this.activity.runOnUiThread(new ApplyIconTask(this, title, icon, url));
    }

    LoadIconTask(MainActivity activity, File urlFile, File titleFile, File iconFile, ShortcutTile target) {
        this.activity = activity;
        this.urlFile = urlFile;
        this.titleFile = titleFile;
        this.iconFile = iconFile;
        this.target = target;
    }
}
