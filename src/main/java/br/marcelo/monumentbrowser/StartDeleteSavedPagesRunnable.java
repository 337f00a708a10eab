/*
 * Confirm action of the delete-saved-pages prompt; it runs DeleteSavedPagesWorkerRunnable on a new
 * thread, and that worker posts its own result to the UI thread.
 */
package br.marcelo.monumentbrowser;

final class StartDeleteSavedPagesRunnable implements Runnable {
    final ConfirmDeleteSavedPagesRunnable parent;

    StartDeleteSavedPagesRunnable(ConfirmDeleteSavedPagesRunnable confirmDeleteSavedPagesRunnable) {
        this.parent = confirmDeleteSavedPagesRunnable;
    }

    public final void run() {
        new Thread(new DeleteSavedPagesWorkerRunnable(this)).start();
    }
}
