/*
 * Remove action for link rows. It closes the menu, animates the row out and deletes the file at
 * once on the calling thread, using a single File.delete with no confirm step.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class FileDeleteAnimator implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileEntryView view;
    private DialogView popup;

    FileDeleteAnimator(FileEntryView argParent, DialogView argPopup)
    {
        view = argParent;
        popup = argPopup;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        popup.dismiss();
        view.animate().alpha(0).setDuration(300);
        view.animate().translationY(view.getMeasuredHeight()).setDuration(300).withEndAction(new RemoveEntryAfterAnimation(this));
        // The delete runs as the animation starts, while the adapter entry is removed only when
        // RemoveEntryAfterAnimation fires at its end.
        view.file.delete();
    }
}
