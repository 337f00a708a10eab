package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import java.io.File;

/**
 * Renames the row's file to the received name in the same folder, then swaps the new File into the
 * adapter's list.
 */
final class FileEntryRenameCallback implements ValueCallback
{
    /* ========== FIELD DECLARATIONS ========== */
    private FileEntryView view;

    FileEntryRenameCallback(FileEntryView view)
    {
        this.view = view;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here, outside the try.
        String newName = (String) value;
        // The title changes first, and goes back to the file's name if the rename below fails.
        view.titleView.setText(newName);
        try {
            // The parent folder stays the same, so only the name changes.
            File renamedFile = new File(view.file.getParentFile(), newName);
            if (!view.file.renameTo(renamedFile)) {
                view.titleView.setText(view.file.getName());
                return;
            }
            // If the file is absent from the list, indexOf gives -1 and set throws, which the
            // catch swallows.
            view.adapter.items.set(view.adapter.items.indexOf(view.file), renamedFile);
            // The rows are rebuilt, so this row's menu acts on the renamed file.
            view.adapter.notifyDataSetChanged();
        } catch (Exception error) {
            // The failure ends silently, and any change already made to the title or the file
            // stays.
            return;
        }
    }
}
