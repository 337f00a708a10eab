/*
 * Confirm callback that starts the delete on a new thread through FileDeleteWorker, so the
 * recursive file removal stays off the UI thread.
 */
package br.marcelo.monumentbrowser;

final class DeleteConfirmedRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final DeleteConfirmRunnable parent;

    DeleteConfirmedRunnable(DeleteConfirmRunnable argParent)
    {
        parent = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        (new Thread(new FileDeleteWorker(this))).start();
    }
}
