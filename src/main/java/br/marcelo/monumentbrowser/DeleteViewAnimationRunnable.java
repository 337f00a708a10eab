/*
 * Runs on the UI thread once the files are gone. It fades the row out and slides it down by its
 * own height over 300 ms. parent.parent.parent is the DeleteConfirmRunnable that holds the row.
 */
package br.marcelo.monumentbrowser;

final class DeleteViewAnimationRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileDeleteWorker parent;

    DeleteViewAnimationRunnable(FileDeleteWorker argParent)
    {
        parent = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run()
    {
        parent.parent.parent.view.animate().alpha(0).setDuration(300);
        // The end action drops the entry from the adapter only after the slide finishes, so the
        // row does not vanish mid-animation.
        parent.parent.parent.view.animate().translationY(parent.parent.parent.view.getMeasuredHeight()).setDuration(300).withEndAction(new RemoveAfterAnimation(this));
    }
}
