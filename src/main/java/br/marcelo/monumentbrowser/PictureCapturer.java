/*
 * Posted to the UI thread by PictureRequest. It captures the tab's web view into a Picture and
 * hands it, with the file and callback, to PictureSaver on a new thread. Any failure is ignored,
 * and then PictureSaver never starts.
 */
package br.marcelo.monumentbrowser;

import android.graphics.Picture;

import java.io.File;

final class PictureCapturer implements Runnable {
    private PictureRequest request;

    PictureCapturer(PictureRequest r) {
        request = r;
    }

    @Override
    public final void run() {
        BrowserTab tab = request.tab;
        File file = request.file;
        Runnable callback = request.callback;

        try {
            Picture pic = tab.webView.capturePicture();
            Thread t = new Thread(new PictureSaver(tab, pic, file, callback));
            t.start();
        } catch (Exception e) {
            // Ignore
        }
    }
}
