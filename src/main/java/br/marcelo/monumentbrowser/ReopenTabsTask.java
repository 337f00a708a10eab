/*
 * Reopens all tabs through BrowserTab on the calling thread, then posts ClearMainViewTask to the
 * UI thread.
 */
package br.marcelo.monumentbrowser;

final class ReopenTabsTask implements Runnable {
    final MainActivity activity;

    public final void run() {
        BrowserTab.reopenAllTabs();
        this.activity.runOnUiThread((Runnable) (new ClearMainViewTask(this)));
    }

    ReopenTabsTask(MainActivity activity) {
        this.activity = activity;
    }
}
