/*
 * Background half of opening a folder: lists its contents with directories first and puts the
 * parent folder at index 0 so the list can go back up, then posts the result to the UI thread.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;

final class FolderOpenLoader implements Runnable
{
    final FolderOpenClickListener parent;

    FolderOpenLoader(FolderOpenClickListener argParent)
    {
        parent = argParent;
    }

    @Override public final void run()
    {
        ArrayList<File> directoryContents = FileSorterHolder.instance.sortDirectoriesFirst(parent.view.file);
        directoryContents.add(0, parent.view.file.getParentFile());

        parent.view.activity.runOnUiThread(new FolderOpenUpdater(this, directoryContents));
    }
}
