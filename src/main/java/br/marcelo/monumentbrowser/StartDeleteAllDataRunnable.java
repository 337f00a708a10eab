package br.marcelo.monumentbrowser;

/**
 * Runs DeleteAppDataTask on a new thread once the user confirms.
 */
final class StartDeleteAllDataRunnable implements Runnable {
    final ConfirmDeleteAllDataRunnable parent;

    StartDeleteAllDataRunnable(ConfirmDeleteAllDataRunnable confirmDeleteAllDataRunnable) {
        this.parent = confirmDeleteAllDataRunnable;
    }

    public final void run() {
        new Thread(new DeleteAppDataTask(this)).start();
    }
}
