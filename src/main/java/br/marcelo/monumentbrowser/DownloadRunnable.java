package br.marcelo.monumentbrowser;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The download action of a row made by DownloadUtilsKt.createDirectDownloadRow. XDownloadService runs it
 * on a worker thread and waits for it: it fetches the URL in the set number of threads, each into a
 * part file of the row's temp folder, then joins the parts into the target file. The temp folder
 * also keeps the URL, PATH and referer files, so an unfinished download resumes from its parts at
 * the next start (HostActions.resumeDownloads) or from the row's resume option.
 */
final class DownloadRunnable implements Runnable {
    final MainActivity activity;
    final DownloadNotifier download;
    final Ref.ObjectRef urlHolder;
    // The target file; deleted before a resume, since the parts are appended to it again.
    private Ref.ObjectRef fileRef;
    private Ref.ObjectRef refererRef;
    private File folder;

    /**
     * autoRename applies only to new downloads; a resumed download keeps its target name.
     */
    DownloadRunnable(DownloadUtilsKt owner, DownloadNotifier download, File folder, MainActivity activity,
                     Ref.ObjectRef urlHolder, File file, Ref.ObjectRef refererRef, boolean autoRename) {
        this.download = download;
        this.activity = activity;
        this.urlHolder = urlHolder;
        this.refererRef = refererRef;
        this.fileRef = new Ref.ObjectRef();
        this.fileRef.element = file;
        this.folder = folder;
        // A new download gets its temp folder now, so the service can match it before the thread
        // starts; a resumed one was handed the folder it left.
        if (this.folder == null) {
            if (HostActions.isSaveDlOnCustom()) {
                this.folder = FileUtils.uniqueFile(new File(activity.getDownloadFolder(),
                        DownloadNotifier.downloadDirLabel + BrowserTab.formatTimestamp()));
            } else {
                this.folder = FileUtils.uniqueFile(DownloadUtils.getDownloadFile());
            }
            // The proposed name was kept, so an earlier download of that name is not overwritten.
            if (autoRename) {
                this.fileRef.element = FileUtils.uniqueFile(file);
            }
        }
        download.tempFolder = this.folder;
        download.targetFile = (File) this.fileRef.element;
    }

    @Override
    public final void run() {
        File file = (File) this.fileRef.element;
        String url = (String) this.urlHolder.element;
        String referer = (String) this.refererRef.element;
        Intrinsics.checkExpressionValueIsNotNull(file, "file");
        Ref.ObjectRef title = new Ref.ObjectRef();
        title.element = file.getName();
        this.activity.runOnUiThread(new TitleUpdater(this, title));
        this.activity.runOnUiThread(new ShowProgressIndeterminate(this));
        try {
            this.folder.mkdirs();
            // What HostActions.resumeDownloads reads back to restart it after a new start.
            FileUtils.writeText(new File(this.folder, AppConstants.KEY_URL), url);
            FileUtils.writeText(new File(this.folder, "PATH"), file.getPath());
            if (referer != null) {
                FileUtils.writeText(new File(this.folder, "referer"), referer);
            }

            // Asking for "bytes=0-" tells the size and whether the server serves ranges: only
            // then can the parts run side by side and a stopped download resume.
            String cookie = CookieManager.getInstance().getCookie(url);
            // Only the status and headers are used; the connection is closed without reading the
            // body.
            HttpURLConnection probe = FileUtils.openConnection(url, referer, cookie, UserAgents.defaultHeaders, "0");
            probe.setConnectTimeout(10000);
            int code = probe.getResponseCode();
            long length = -1L;
            String range = probe.getHeaderField("Content-Range");
            String size = probe.getHeaderField("Content-Length");
            // "bytes 0-999/1000" gives the whole size after the slash; "*" means it is unknown.
            if (range != null && range.contains("/") && !range.endsWith("*")) {
                // A total that is not a number throws here and ends in the error path below.
                length = Long.parseLong(range.substring(range.lastIndexOf("/") + 1).trim());
            } else if (size != null) {
                // Without a usable Content-Range, Content-Length gives the size; with neither,
                // length stays -1.
                length = Long.parseLong(size.trim());
            }
            probe.disconnect();
            // Checked after disconnect; any status from 400 up fails the download before any part
            // file is made.
            if (code >= 400) {
                throw new Exception("HTTP " + code);
            }
            // A 200 reply, or a 206 with an unknown size, means one stream from the start and no
            // resume.
            this.download.resumed = code == 206 && length > 0;

            ArrayList parts = new ArrayList();
            ArrayList states = new ArrayList();
            ArrayList threads = new ArrayList();
            if (this.download.resumed) {
                // Parts are named by their byte range, so a resume keeps the split of the first
                // run even if the thread count was changed since.
                File[] existing = this.folder.listFiles();
                if (existing != null) {
                    // Sorting by name puts the parts in start-offset order, because the offsets
                    // are zero-padded to 15 digits.
                    Arrays.sort(existing);
                    for (File part : existing) {
                        // Only range-named parts count; "stream" and the URL, PATH and referer
                        // files are skipped.
                        if (part.getName().matches("\\d{15}-\\d{15}")) {
                            parts.add(part);
                        }
                    }
                }
                if (parts.isEmpty()) {
                    int count = HostActions.getDownloadThreads();
                    // A setting below 1 is treated as one thread.
                    if (count < 1) {
                        count = 1;
                    }
                    // Example: 1000 bytes in 3 parts gives 0-332, 333-665 and 666-999; the last
                    // part takes the remainder.
                    long partSize = length / count;
                    for (int i = 0; i < count; i++) {
                        long start = i * partSize;
                        long end = i == count - 1 ? length - 1 : start + partSize - 1;
                        parts.add(new File(this.folder, String.format("%015d-%015d", start, end)));
                    }
                }
            } else {
                // One stream from the start, written over whatever an earlier try left.
                parts.add(new File(this.folder, "stream"));
            }

            Iterator partIterator = parts.iterator();
            while (partIterator.hasNext()) {
                File part = (File) partIterator.next();
                TransferState state = new TransferState();
                states.add(state);
                // All threads are created before any is started, so states is complete when the
                // wait loop reads it.
                threads.add(new Thread(new DownloadPartTask(this, part, url, referer, cookie, state)));
            }
            if (length > 0) {
                this.activity.runOnUiThread(new HideProgressIndeterminate(this));
            }
            Iterator threadIterator = threads.iterator();
            while (threadIterator.hasNext()) {
                ((Thread) threadIterator.next()).start();
            }

            // Once a second the row and the notification get the bytes so far and the speed.
            Ref.LongRef total = new Ref.LongRef();
            total.element = length > 0 ? length : 0L;
            Ref.ObjectRef label = new Ref.ObjectRef();
            label.element = this.download.downloadingLabel + file.getName();
            Function0 sizeSupplier = new TotalSizeCalculator(states);
            boolean finished = false;
            while (!finished) {
                // Sleeps before the first report, so even a fast download waits at least one
                // second.
                Thread.sleep(1000L);
                new StatsUpdateTask(this, sizeSupplier, total, label).run();
                // Failed parts also count as done, so a failure ends the wait just as a success
                // does.
                finished = true;
                Iterator stateIterator = states.iterator();
                while (stateIterator.hasNext()) {
                    if (!((TransferState) stateIterator.next()).isDone()) {
                        finished = false;
                    }
                }
            }
            // Any failed or stopped part sends the whole download to the error path, leaving the
            // parts in place for a resume.
            if (((Boolean) new AnyItemDismissedCheck(this, states).invoke()).booleanValue()) {
                throw new Exception("skip");
            }

            long done = ((Number) sizeSupplier.invoke()).longValue();
            this.download.updateProgress(done, done, DownloadUtils.formatBytes(done) + " - " + this.download.processingLabel, true, (Context) this.activity);
            // The target is removed first because the parts are appended to it; leftover bytes
            // would otherwise come before the first part.
            file.delete();
            FileUtils.ensureDirectory(file);
            Iterator joinIterator = parts.iterator();
            while (joinIterator.hasNext()) {
                // Joined in list order: sorted names on a resume, ascending offsets for a fresh
                // split.
                FileUtils.appendTo((File) joinIterator.next(), file);
            }
            // The temp folder, with its URL and PATH files, is deleted only after the join, so an
            // interrupted join can still resume.
            FileUtils.deleteRecursive(this.folder);
            DownloadUtils.downloadList.remove(this.download);
            this.download.updateProgress(done, done, DownloadUtils.formatBytes(done) + " - " + this.download.completeLabel, true, (Context) this.activity);
            // Tapping the notification opens the file.
            this.download.notifyOnUi(this.download.completeLabel, file.getName(), 0, file, (Context) this.activity);
            DownloadUtilsKt.scanFile(file, (Context) this.activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The row offers resume (or restart) and cancel; a stop from the notification is no
            // error to report.
            if (!this.download.stopLatch.isLatched()) {
                this.download.notifyOnUi(this.download.errorLabel, file.getName(), 0, null, (Context) this.activity);
            }
            // The options row is shown on every failure, a stop included, and gets the folder so
            // it can resume.
            this.activity.runOnUiThread(new FunctionRunnable(new StatusOptionsFunction(this, this.fileRef, this.folder)));
        }
    }
}
