/*
 * Runs on the UI thread, posted by LoadIconTask, to fill a ShortcutTile with the caption, icon and
 * URL that task read from disk.
 */
package br.marcelo.monumentbrowser;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;

final class ApplyIconTask implements Runnable {
    private LoadIconTask owner;
    private String title;
    private RoundedBitmapDrawable icon;
    private String url;

    public final void run() {
        this.owner.target.setCaption(this.title);

        // Any exception while setting the image is ignored, so the URL below is still set on the
        // tile.
        try {
            // A decoded icon replaces the tile image directly. The letter path also sizes the
            // image to the activity's tile icon width and height and sets the tile's saved flag.
            if (this.icon != null) {
                this.owner.target.imageView.setImageDrawable(this.icon);
            } else {
                // Without an icon, show the first letter of the title instead
                this.owner.target.setLabel(this.title.length() > 0 ? "" + this.title.charAt(0) : "");
                this.owner.target.setImageSize(this.owner.activity.getTileIconWidth(), this.owner.activity.getTileIconHeight());
                this.owner.target.saved = true;
            }
        } catch (Exception e) {
        }

        this.owner.target.setUrl(this.url);
    }

    ApplyIconTask(LoadIconTask owner, String title, RoundedBitmapDrawable icon, String url) {
        this.owner = owner;
        this.title = title;
        this.icon = icon;
        this.url = url;
    }
}
