/*
 * Runnable that turns reading mode off through HostActions.applyReadingMode(false, activity,
 * true), with no exception handling.
 */
package br.marcelo.monumentbrowser;


final class ReadModeDisableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        HostActions.applyReadingMode(false, activity, true);
    }

    ReadModeDisableTask(MainActivity activity) {
        this.activity = activity;
    }
}
