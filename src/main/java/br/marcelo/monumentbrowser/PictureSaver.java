package br.marcelo.monumentbrowser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws the captured picture of the whole page into a bitmap and writes it to the file as a PNG,
 * off the UI thread; the callback then runs on the UI thread.
 */
final class PictureSaver implements Runnable {
    private BrowserTab tab;
    private Picture picture;
    private File file;
    private Runnable callback;

    PictureSaver(BrowserTab tab, Picture picture, File file, Runnable callback) {
        this.tab = tab;
        this.picture = picture;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // An empty picture (0 width or height) cannot make a bitmap; the failure is dropped like
        // the capture's and the callback does not run.
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 5000 page needs 21,600,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(FileUtils.ensureDirectory(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream closes in finally even when compress throws. That failure then skips
                // recycle and the callback, and it is logged.
                out.close();
            }
            bitmap.recycle();
            // The callback runs only after the PNG has been written and its stream closed.
            tab.activity.runOnUiThread(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
