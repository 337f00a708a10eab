/*
 * UI-thread step that replaces the adapter's list with the loaded contents and refreshes it. It
 * then records the opened folder as currentFolder, which the row constructor reads to choose the
 * "..." form.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

final class FolderOpenUpdater implements Runnable
{
    private FolderOpenLoader parent;
    private ArrayList items;

    FolderOpenUpdater(FolderOpenLoader argParent, ArrayList argItems)
    {
        parent = argParent;
        items = argItems;
    }

    @Override public final void run()
    {
        parent.parent.view.adapter.items = items;
        parent.parent.view.adapter.notifyDataSetChanged();
        parent.parent.view.layoutConfig.currentFolder = parent.parent.view.file;
    }
}
