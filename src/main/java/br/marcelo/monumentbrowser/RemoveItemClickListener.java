/*
 * Click handler for a download row's remove option. It deletes the download's files recursively,
 * removes the entry from DownloadUtils.downloadList, then animates the row's progress container
 * away.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class RemoveItemClickListener implements View.OnClickListener {
    final StatusOptionsFunction status;

    RemoveItemClickListener(StatusOptionsFunction taskHandler) {
        this.status = taskHandler;
    }

    public final void onClick(View view) {
        File file = this.status.file;
        // A null file throws NullPointerException before anything is deleted or removed.
        if (file == null) {
            Intrinsics.throwNpe();
        }
        FileUtils.deleteRecursive(file);
        ArrayList arrayList = DownloadUtils.downloadList;
        // A null list throws after the files are already deleted, so the row is not animated.
        if (arrayList == null) {
            Intrinsics.throwNpe();
        }
        // Removes the download object held by the status; ArrayList.remove matches entries with
        // equals.
        arrayList.remove(this.status.download.download);
        ViewPropertyAnimator animate = this.status.download.download.progressContainer.animate();
        ViewGroup viewGroup = this.status.download.download.progressContainer;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "status.surface");
        // The row moves 350 px right and fades to zero; StatusSurfaceHider runs when the animation
        // finishes.
        animate.translationX(viewGroup.getTranslationX() + 350.0f).alpha(0.0f).withEndAction(new StatusSurfaceHider(this));
    }
}
