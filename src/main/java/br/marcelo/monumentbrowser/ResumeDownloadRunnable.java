/*
 * Resumes a download from its row. It hides the row's status options, then starts XDownloadService
 * with the resume action and puts the download file's path in the download-folder extra.
 */
package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import br.marcelo.monumentbrowser.downloadService.XDownloadService;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class ResumeDownloadRunnable implements Runnable {
    private CacheFileDeleter owner;

    ResumeDownloadRunnable(CacheFileDeleter cacheFileDeleter) {
        this.owner = cacheFileDeleter;
    }

    public final void run() {
        ViewGroup viewGroup = this.owner.holder.status.download.download.statusContainer;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "status.extra_options");
        viewGroup.setVisibility(View.GONE);
        // An explicit intent naming XDownloadService, so the service's command handling decides
        // what resume does.
        Intent intent = new Intent(this.owner.holder.status.download.activity, XDownloadService.class);
        intent.setAction(IntentExtras.ACTION_RESUME);
        String extra_download_folder= IntentExtras.EXTRA_DOWNLOAD_FOLDER;
        File file = this.owner.holder.status.file;
        // A null file throws NullPointerException after the options are already hidden, and no
        // service is started.
        if (file == null) {
            Intrinsics.throwNpe();
        }
        intent.putExtra(extra_download_folder, file.getPath());
        this.owner.holder.status.download.activity.startService(intent);
    }
}
