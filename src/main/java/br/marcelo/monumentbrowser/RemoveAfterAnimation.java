/*
 * End action of the folder delete animation: removes the row's file from the adapter list and
 * refreshes it. Four parent hops lead to DeleteConfirmRunnable, whose view is the row.
 */
package br.marcelo.monumentbrowser;

final class RemoveAfterAnimation implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private DeleteViewAnimationRunnable parent;

    RemoveAfterAnimation(DeleteViewAnimationRunnable parent)
    {
        this.parent = parent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        parent.parent.parent.parent.view.adapter.items.remove(parent.parent.parent.parent.view.file);
        parent.parent.parent.parent.view.adapter.notifyDataSetChanged();
    }
}
