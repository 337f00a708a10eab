package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;

import java.io.File;
import java.util.ArrayList;

import br.marcelu.monumentbrowser.R;

/**
 * The delete button of the file list header: after confirmation, deletes every file the list
 * shows.
 */
final class DeleteAllClickListener implements View.OnClickListener, Runnable {
    private FileItemView item;

    DeleteAllClickListener(FileItemView item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = item.getXcontext();
        DialogView.confirm(activity.getString(R.string.delete_all_files), this, activity.getRootLayout());
    }

    /**
     * Runs once confirmed. The list's null entry is the header row and stays; a file that cannot
     * be deleted stays listed.
     */
    @Override
    public final void run() {
        ArrayList files = DownloadsAdapter.getFiles(item.owner);
        // Walks backwards so that removing index i does not shift the indices still to be visited.
        for (int i = files.size() - 1; i >= 0; i--) {
            File file = (File) files.get(i);
            if (file != null && file.delete()) {
                files.remove(i);
            }
        }
        // Runs once after the loop, not once per file, and runs even when nothing was deleted.
        item.owner.refresh();
    }
}
