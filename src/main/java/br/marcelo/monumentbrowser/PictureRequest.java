/*
 * Carries a tab, a target file and a callback. When run from any thread, it posts a
 * PictureCapturer to the UI thread, which reads these fields.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

final class PictureRequest implements Runnable {
    final BrowserTab tab;
    final File file;
    final Runnable callback;

    PictureRequest(BrowserTab tab, File file, Runnable callback) {
        this.tab = tab;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.tab.activity.runOnUiThread(new PictureCapturer(this));
    }
}
