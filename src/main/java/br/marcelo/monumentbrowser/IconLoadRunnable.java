package br.marcelo.monumentbrowser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Decodes a saved page's icon off the UI thread and posts it to its image view.
 */
final class IconLoadRunnable implements Runnable {
   final PageTileBuilder tileBuilder;
   final ImageView iconView;

   IconLoadRunnable(PageTileBuilder tileBuilder, ImageView iconView) {
      this.tileBuilder = tileBuilder;
      this.iconView = iconView;
   }

   public final void run() {
      // Skips work when the saved pages list is gone, meaning the screen was closed.
      if(this.tileBuilder.activity.getSavedPagesList() == null) {
         return;
      }

      MainActivity activity = this.tileBuilder.activity;
      String path = this.tileBuilder.iconFile.getPath();
      Bitmap bitmap = BitmapFactory.decodeFile(path);
      RoundedBitmapDrawable icon;
      // A missing or undecodable file gives a null bitmap, so a null icon is posted.
      if(bitmap == null) {
         icon = null;
      } else {
         icon = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
         // A radius of half the width makes the icon round
         icon.setCornerRadius(icon.getIntrinsicWidth() * 0.5F);
      }

      this.tileBuilder.activity.runOnUiThread(new IconApplyRunnable(this, icon));
   }
}
