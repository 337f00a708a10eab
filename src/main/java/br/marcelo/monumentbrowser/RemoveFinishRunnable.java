/*
 * Final removal step, run when the row's animation ends: it deletes the file, drops it from the
 * adapter's list, refreshes the list, then resets the row.
 */
package br.marcelo.monumentbrowser;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

final class RemoveFinishRunnable implements Runnable {
    RemoveFinishRunnable(RemoveAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.owner.file.delete();
        owner.owner.owner.container.setAlpha(0.0f);
        // The owner chain runs from the animation step to the remove action to the long-click
        // listener.
        ArrayList list = DownloadsAdapter.getFiles(owner.owner.owner.itemView.owner);
        list.remove(owner.owner.owner.file);
        owner.owner.owner.itemView.owner.refresh();
        // RecyclerView reuses this row view for other files, so the fade and slide have to be
        // undone.
        owner.owner.owner.itemView.setAlpha(1.0f);
        owner.owner.owner.itemView.setTranslationX(owner.owner.owner.itemView.owner.getLandscapeParams()
                .leftMargin);
        try {
            Context context = owner.owner.owner.itemView.getContext();
            ContentResolver contentResolver = context.getContentResolver();
            File uri = owner.owner.owner.file;
            // After the direct delete above, the content resolver is also asked to delete the file
            // URI; any failure here is ignored.
            contentResolver.delete(Uri.fromFile(uri), null, null);
        } catch (Exception e) {}
    }

    private RemoveAnimationRunnable owner;
}
