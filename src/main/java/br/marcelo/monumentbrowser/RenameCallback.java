/*
 * Takes the name typed in the rename dialog, renames the file and swaps the new file into the
 * adapter's list.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import java.io.File;
import java.util.ArrayList;

final class RenameCallback implements ValueCallback {
    RenameCallback(RenameRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        try {
            File parent = owner.owner.file.getParentFile();
            // Slashes are stripped so the new name stays in the same folder, and the result passes
            // through FileUtils.uniqueFile.
            File newFile = FileUtils.uniqueFile(new File(parent, value.replace("/", "")));
            owner.owner.file.renameTo(newFile);
            // The row and the list take the new file, so a tap opens it.
            ArrayList list = DownloadsAdapter.getFiles(owner.owner.itemView.owner);
            // If the old file is not in the list, indexOf gives -1, set throws, and the catch
            // skips the refresh; a null name fails the same way, earlier.
            list.set(list.indexOf(owner.owner.file), newFile);
            owner.owner.itemView.owner.refresh();
        } catch (Exception e) {}
    }

    private RenameRunnable owner;
}
