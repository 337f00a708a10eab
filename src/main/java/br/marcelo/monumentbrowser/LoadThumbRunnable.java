package br.marcelo.monumentbrowser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads a file row's thumbnail off the UI thread, then runs again on the UI thread to show it.
 * Media type 2 is a video, whose frame is taken; other media types are decoded as images.
 */
final class LoadThumbRunnable implements Runnable {
    private FileItemView item;
    private File file;
    private int mediaType;
    private ImageView imageView;
    private Bitmap thumbnail;

    /**
     * mediaType is the value from MainActivity.getMediaType: 2 video, anything else is decoded as
     * an image.
     */
    LoadThumbRunnable(FileItemView item, File file, int mediaType, ImageView imageView) {
        this.item = item;
        this.file = file;
        this.mediaType = mediaType;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Second run, on the UI thread.
        if (thumbnail != null) {
            // Runs on the UI thread; the bitmap is not decoded again.
            imageView.setImageBitmap(thumbnail);
            return;
        }
        try {
            if (mediaType == 2) {
                thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            } else {
                // Decoded at a power-of-two scale close to the row's square size, e.g. 1/8 of a
                // 4000 px photo for a 400 px thumbnail.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the width and height; no pixels are allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                // A minimum width of 0 would let the loop below double scale without end; 1 bounds
                // it.
                int size = Math.max(1, imageView.getMinimumWidth());
                int scale = 1;
                // e.g. 4000x3000 with size 400: 1500 and 750 pass, 375 does not, so scale is 4. A
                // file that cannot be read gives -1 sizes and scale 1.
                while (Math.min(options.outWidth, options.outHeight) / (scale * 2) >= size) {
                    scale *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                thumbnail = BitmapFactory.decodeFile(file.getPath(), options);
            }
        } catch (Exception e) {
            // Any failure leaves the row's image as it is and posts nothing.
            return;
        }
        // A file that cannot be decoded keeps the empty image.
        if (thumbnail != null) {
            // Posts this same object; with thumbnail set, that run takes the first branch.
            item.getXcontext().runOnUiThread(this);
        }
    }
}
