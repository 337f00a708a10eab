package br.marcelo.monumentbrowser;

final class ClearStateThenPostTask implements Runnable {
    final MainActivity activity;

    public final void run() {
        BrowserTab.reopenAllTabs();
        this.activity.runOnUiThread((Runnable) (new ClearMainViewTask(this)));
    }

    ClearStateThenPostTask(MainActivity activity) {
        this.activity = activity;
    }
}
