/*
 * Routes a tap on a file row by the file's name: backups go to the activity's restore
 * confirmation, and any other file is opened as a download.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import java.io.File;

final class BackupItemClickListener implements View.OnClickListener {
    private FileItemView item;
    private File file;

    BackupItemClickListener(FileItemView item, File file) {
        this.item = item;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        String name = file.getName();
        String prefix = AppConstants.BACKUP_PREFIX;
        // The prefix test is case-sensitive and looks only at the file name, not its folder.
        if (name.startsWith(prefix)) {
            item.getActivity().confirmRestoreBackup(file);
        } else {
            item.getActivity().openDownloadedFile(file);
        }
    }
}
