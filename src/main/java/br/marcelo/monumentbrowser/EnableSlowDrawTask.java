/*
 * Turns on slow whole-document drawing for WebViews. The call is skipped below API level 21, where
 * it does not exist.
 */
package br.marcelo.monumentbrowser;

import android.os.Build;
import android.webkit.WebView;

final class EnableSlowDrawTask implements Runnable {
    public static final EnableSlowDrawTask INSTANCE = new EnableSlowDrawTask();

    public final void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }
}
