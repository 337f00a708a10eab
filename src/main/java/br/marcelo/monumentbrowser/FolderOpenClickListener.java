/*
 * A tap on a folder row loads and sorts that folder's contents on a new thread through
 * FolderOpenLoader, which reads the row through view.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class FolderOpenClickListener implements View.OnClickListener
{
    final FileEntryView view;

    FolderOpenClickListener(FileEntryView mainfileView)
    {
        view = mainfileView;
    }

    @Override public final void onClick(View view) {
        FolderOpenLoader folderLoaderRunnable = new FolderOpenLoader(this);
        (new Thread(folderLoaderRunnable)).start();
    }
}
