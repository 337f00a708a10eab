/*
 * Background step of the folder delete. It removes the file or folder tree, then posts the row's
 * exit animation to the UI thread; parent.parent.view is the row.
 */
package br.marcelo.monumentbrowser;

final class FileDeleteWorker implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final DeleteConfirmedRunnable parent;

    FileDeleteWorker(DeleteConfirmedRunnable argParent)
    {
        parent = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        FileUtils.deleteRecursive(parent.parent.view.file);
        parent.parent.view.activity.runOnUiThread(new DeleteViewAnimationRunnable(this));
    }
}
