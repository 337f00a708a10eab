/*
 * Calls the activity's clearHistory when run.
 */
package br.marcelo.monumentbrowser;

final class ClearHistoryRunnable implements Runnable {
    private MainActivity activity;

    public final void run() {
        this.activity.clearHistory();
    }

    ClearHistoryRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
