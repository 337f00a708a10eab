package br.marcelo.monumentbrowser;

/**
 * Removes the clear-exit marker file; a missing file is not an error.
 */
final class DeleteNoMediaFileRunnable implements Runnable {
    private MainActivity activity;

    DeleteNoMediaFileRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        MainActivity.getClearExitFile().delete();
    }
}
