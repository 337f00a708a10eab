/*
 * Deletes the file returned by getClearExitFile; a missing file only makes delete return false.
 */
package br.marcelo.monumentbrowser;

final class DeleteClearExitFileRunnable implements Runnable {
    private MainActivity activity;

    DeleteClearExitFileRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        MainActivity.getClearExitFile().delete();
    }
}
