/*
 * Waits briefly before collecting page images. Unless the latch is already set, it sleeps 100 ms,
 * checks the latch again, and only then posts PageImagesScriptRunnable to the UI thread.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

import com.weldedex.ui.OptionRow;

final class PageWaiter implements Runnable {
    private Latch condition;
    /**
     * The tab whose WebView PageImagesScriptRunnable runs its script in.
     */
    final BrowserTab tab;
    final MainActivity activity;
    final LinearLayout layout;
    final OptionRow loader;

    public void run() {
        try {
            if (this.condition.isLatched()) {
                return;
            }

            Thread.sleep(100L);
            // Checked again so that a latch set during the sleep also stops the script from being
            // posted.
            if (this.condition.isLatched()) {
                return;
            }

            activity.runOnUiThread(new PageImagesScriptRunnable(this));
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    PageWaiter(MainActivity activity, Latch completed, BrowserTab tab, LinearLayout container, OptionRow loader) {
        this.activity = activity;
        this.condition = completed;
        this.tab = tab;
        this.layout = container;
        this.loader = loader;
    }
}
