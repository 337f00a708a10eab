package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Handles a click on the "..." row by listing the entry's file again. Every click starts its own
 * thread.
 */
final class ParentFolderClickListener implements View.OnClickListener
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileEntryView owner;

    ParentFolderClickListener(FileEntryView argParent)
    {
        owner = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void onClick(View view) {
        // Folder listing runs on a worker thread; the result is applied on the UI thread by
        // ParentFolderListUpdater.
        ParentFolderLoader folderLoaderRunnable = new ParentFolderLoader(this);
        (new Thread(folderLoaderRunnable)).start();
    }
}
