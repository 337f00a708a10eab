/*
 * Creates the file returned by getClearExitFile. If the file already exists or creation throws,
 * nothing happens.
 */
package br.marcelo.monumentbrowser;

final class CreateClearExitFileRunnable implements Runnable {
    private MainActivity activity;

    CreateClearExitFileRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        try {
            MainActivity.getClearExitFile().createNewFile();
        } catch (Exception e) {
        }
    }
}
