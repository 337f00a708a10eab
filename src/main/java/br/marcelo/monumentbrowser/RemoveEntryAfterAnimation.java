/*
 * End action of a link row's removal: drops the row's file from the adapter list and refreshes it.
 * List.remove matches through File.equals, which compares paths.
 */
package br.marcelo.monumentbrowser;

final class RemoveEntryAfterAnimation implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private FileDeleteAnimator parent;

    RemoveEntryAfterAnimation(FileDeleteAnimator parent)
    {
        this.parent = parent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        parent.view.adapter.items.remove(parent.view.file);
        parent.view.adapter.notifyDataSetChanged();
    }
}
