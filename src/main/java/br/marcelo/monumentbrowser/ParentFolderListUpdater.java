/*
 * UI-thread step of going up a folder: puts the loaded list in the adapter and refreshes it.
 * ParentFolderLoader already set currentFolder on its own thread.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

final class ParentFolderListUpdater implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private ArrayList items;
    private ParentFolderLoader loader;

    ParentFolderListUpdater(ParentFolderLoader argParent, ArrayList argItems)
    {
        loader = argParent;
        items = argItems;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        loader.owner.owner.adapter.items = items;
        loader.owner.owner.adapter.notifyDataSetChanged();
    }
}
