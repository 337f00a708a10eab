/*
 * Helpers that start and register downloads. One broadcasts a media-scan request for a file, and
 * one sends a download request to the download service. The other two build download rows: each
 * appends its row to the shared download list and attaches labels and a pause action. Both row
 * builders create that shared list lazily, so whichever runs first makes it. Only the HLS builder
 * refreshes the visible download list, and only if the activity has one.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import br.marcelo.monumentbrowser.downloadService.XDownloadService;
import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.util.ArrayList;
import android.support.v7.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadUtilsKt {
    /**
     * Broadcasts a scan request for the file's URI so the media scanner indexes it; any exception
     * is printed and swallowed, so callers never see a failure.
     */
    public static void scanFile(File file, Context context) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file));
            context.sendBroadcast(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Packs the url, the referer (under the token extra) and the file's path into an intent, with
     * the M3U8 extension constant as its action. It starts the download service through the
     * application context rather than the activity.
     */
    public static void startDownloadService(String url, String referer, File file, MainActivity context) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(referer, "referer");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent((Context)context, XDownloadService.class);
        intent.setAction(AppConstants.M3U8_EXT);
        intent.putExtra(IntentExtras.EXTRA_URL, url);
        intent.putExtra(IntentExtras.EXTRA_TOKEN, referer);
        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, file.getPath());
        context.getApplicationContext().startService(intent);
    }

    /**
     * Builds a download row with an indeterminate progress bar, registers it in the shared
     * download list and gives it a PageSaveRunnable (an HlsDownloadTask) to run.
     */
    public static DownloadNotifier createHlsDownloadRow(String url, String referer, File file, MainActivity context) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(referer, "referer");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The shared list is created on first use and reused by every later call from either
        // builder.
        if (DownloadUtils.downloadList == null) {
            DownloadUtils.downloadList = new ArrayList();
        }

        DownloadNotifier view = context.createDownloadRow(file);
        ProgressBar pb = view.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(pb, "contentDownloading.progressBar");
        // The bar runs as indeterminate from the start, showing no percentage.
        pb.setIndeterminate(true);
        ArrayList changed = DownloadUtils.downloadList;
        // Repeats the null check after the lazy creation; a missing list throws
        // NullPointerException before the row is added.
        if (changed == null) {
            Intrinsics.throwNpe();
        }

        changed.add(view);
        // The trailing space leaves room for text appended after the label.
        view.downloadingLabel = context.getString(R.string.downloading) + " ";
        view.completeLabel = context.getString(R.string.downloading_complete);
        view.processingLabel = context.getString(R.string.download_processing);
        view.errorLabel = context.getString(R.string.downloading_error);
        view.pauseAction = new PageSaveRunnable(url, file, referer, context, view);
        // The same file serves as both temp folder and target, unlike the direct builder, which
        // downloads into a separate temp file.
        view.tempFolder = file;
        view.targetFile = file;
        // The visible list is refreshed only while the activity returns a download list view; the
        // view is read twice and checked again before use.
        if (context.getDownloadListView() != null) {
            RecyclerView list = context.getDownloadListView();
            if (list == null) {
                Intrinsics.throwNpe();
            }

            // notifyDataSetChanged redraws every row, since the new row's position is not tracked
            // here.
            list.getAdapter().notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Like createHlsDownloadRow, but downloads into tempFile first and targets file; extraOption is
     * not read here.
     */
    public final DownloadNotifier createDirectDownloadRow(
            String url,
            String referer,
            File file,
            File tempFile,
            MainActivity context,
            boolean autoRename, boolean extraOption) {

        // The url is checked under the name download_url; referer and tempFile are not checked at
        // all.
        Intrinsics.checkParameterIsNotNull(url, "download_url");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Referer and url go into Ref holders handed to the download runnable, so both share one
        // reassignable value instead of fixed strings.
        Ref.ObjectRef refererRef = new Ref.ObjectRef();
        refererRef.element = referer;
        Ref.ObjectRef urlRef = new Ref.ObjectRef();
        urlRef.element = url;
        if (DownloadUtils.downloadList == null) {
            DownloadUtils.downloadList = new ArrayList();
        }

        DownloadNotifier view = context.createDownloadRow(file);
        ArrayList list = DownloadUtils.downloadList;
        if (list == null) {
            Intrinsics.throwNpe();
        }

        list.add(view);
        // Unlike the HLS builder, this sets no temp folder, leaves the progress bar as created and
        // does not refresh the visible list.
        view.targetFile = file;
        view.downloadingLabel = context.getString(R.string.downloading) + " ";
        view.completeLabel = context.getString(R.string.downloading_complete);
        view.processingLabel = context.getString(R.string.download_processing);
        view.errorLabel = context.getString(R.string.downloading_error);
        // The runnable receives this helper, the row, both files, the activity, the url and
        // referer holders and the auto-rename flag.
        view.pauseAction = new DownloadRunnable(this, view, tempFile, context, urlRef, file, refererRef, autoRename);
        return view;
    }
}
