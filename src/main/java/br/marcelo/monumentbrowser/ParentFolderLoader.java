/*
 * Background half of the "..." row: lists the target folder, which is the row's file, with
 * directories first. Unless that folder is the bookmarks root, its parent goes at index 0 and it
 * becomes currentFolder. At the root, currentFolder is cleared, so the rebuilt rows get no "..."
 * entry.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;

final class ParentFolderLoader implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final ParentFolderClickListener owner;

    ParentFolderLoader(ParentFolderClickListener argParent)
    {
        owner = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run()
    {
        ArrayList<File> directoryContents = FileSorterHolder.instance.sortDirectoriesFirst(owner.owner.file);
        // The root is found by exact string equality of the two paths.
        if (!owner.owner.file.getPath().equals(FileUtils.bookmarksDir.getPath()))
        {
            directoryContents.add(0, owner.owner.file.getParentFile());
            owner.owner.layoutConfig.currentFolder = owner.owner.file;
        }
        else
            owner.owner.layoutConfig.currentFolder = null;

        owner.owner.activity.runOnUiThread(new ParentFolderListUpdater(this, directoryContents));
    }
}
