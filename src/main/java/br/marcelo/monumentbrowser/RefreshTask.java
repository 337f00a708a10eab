/*
 * Calls MainActivity.refreshViews for the held activity, with false, 1 and null as the remaining
 * arguments.
 */
package br.marcelo.monumentbrowser;

final class RefreshTask implements Runnable {

    private MainActivity activity;


    RefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshViews(this.activity, false, 1, null);
    }
}
