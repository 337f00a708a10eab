package br.marcelo.monumentbrowser;

import android.view.View;

final class FolderOpenClickListener implements View.OnClickListener
{
    /* ========== FIELD DECLARATIONS ========== */
    final FileEntryView owner;

    FolderOpenClickListener(FileEntryView argParent)
    {
        owner = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void onClick(View view) {
        // Folder listing runs on a worker thread; the result is applied on the UI thread by
        // FolderListUpdater.
        FolderLoader folderLoaderRunnable = new FolderLoader(this);
        (new Thread(folderLoaderRunnable)).start();
    }
}
