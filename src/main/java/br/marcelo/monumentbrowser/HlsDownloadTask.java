/*
 * Downloads an HLS stream by fetching each playlist segment into its own file and then joining
 * those files into the target. start2 fixes the thread count and runs download on a new thread.
 * download writes a scratch folder holding the URL, target path and referrer, parses the playlist,
 * and builds one FileDownloader thread and TransferState per segment. It starts a batch runner and
 * a SegmentMonitor that share those lists, then polls until the monitor marks completion. On
 * success it appends the segments in order, reports progress and deletes the folder; on failure it
 * shows the error UI.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.net.Uri;

import br.marcelo.monumentbrowser.downloadService.RecentTabSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class HlsDownloadTask {

    /**
     * ProgressSampler calls this with the bytes read so far across segments, and download later
     * reports that value as both progress and total.
     */
    public final void update(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * The thread count is raised to at least 4: a setting of 2 becomes 4, while 8 stays 8.
     */
    public final void start2() {
        this.threadCount = HostActions.getDownloadThreads();
        if(this.threadCount < 4) {
            this.threadCount = 4;
        }

        (new Thread((Runnable)(new DownloadTaskRunner(this)))).start();
    }

    /**
     * Builds a fresh task with the same URL, file, referrer, activity and notifier, so the byte
     * total starts again at 0 and start2 sets the thread count anew.
     */
    public final void restart() {
        HlsDownloadTask task = new HlsDownloadTask(this.url, this.file, this.referrer, this.activity, this.status);
        task.start2();
    }

    /**
     * Not set by the constructor, so it is 0 until the first progress sample.
     */
    private long downloadId;
    private String url;
    private File file;
    private String referrer;
    private MainActivity activity;
    private int threadCount;
    private DownloadNotifier status;

    public final String getUrl() {
        return this.url;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getReferrer() {
        return this.referrer;
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    public final DownloadNotifier getStatus() {
        return this.status;
    }

    public HlsDownloadTask(String url, File file, String referrer, MainActivity context, DownloadNotifier status) {
        super();
        this.url = url;
        this.file = file;
        this.referrer = referrer;
        this.activity = context;
        this.status = status;
    }

    public static final void download(HlsDownloadTask task) {
        // errorUi stays null until the scratch folder exists, so a failure before that point only
        // prints the stack trace.
        Runnable errorUi = null;
        Ref.ObjectRef dirRef = new Ref.ObjectRef();
        dirRef.element = null;
        try {
            File downloadFolder = RecentTabSaver.getDownloadFolder();
            Ref.ObjectRef dirRefs = new Ref.ObjectRef();
            // The current time in milliseconds is appended so that each run gets its own folder.
            dirRefs.element = new File(downloadFolder, "HLS_artifacts_" + (new Date()).getTime());
            ((File)dirRefs.element).mkdirs();

            // Failures while writing these metadata files are ignored, and the download goes on
            // without them.
            try {
                File file = new File((File)dirRefs.element, "URL");
                File path = new File((File)dirRefs.element, "Path");
                File ref = new File((File)dirRefs.element, "Referrer");
                FileUtils.writeText(file, task.url);
                FileUtils.writeText(path, task.file.getPath());
                String refererUrl;
                if(task.referrer != null) {
                    refererUrl = task.referrer;
                } else {
                    // With no referrer, the playlist URL's base is written instead.
                    refererUrl = PlaylistParser.getBaseUrl(task.url);
                }

                FileUtils.writeText(ref, refererUrl);
            } catch (Exception ignored) {
            }

            // From here on dirRef holds the cleaner, which ErrorUiUpdater and its listeners read
            // later to delete the folder.
            dirRef.element = (Runnable)(new DirCleaner(dirRefs));
            errorUi = (Runnable)(new ErrorUiUpdater(task, dirRef));
            ArrayList fileList = new ArrayList();
            ArrayList threadList = new ArrayList();
            ArrayList arrayList = new ArrayList();
            ArrayList streamlist = (new PlaylistParser()).parsePlaylist(Uri.parse(task.url), task.referrer);
            int i = 0;
            Iterator segmentIterator = streamlist.iterator();

            while(segmentIterator.hasNext()) {
                StreamSegment streamSegment = (StreamSegment)segmentIterator.next();
                // Post-increment gives the first segment index 0.
                int in = i++;
                String url = streamSegment.getUrl();
                String inputtext = "%05d";
                Object[] formatArgs = new Object[]{in};
                // Names are five digits with zero padding: index 0 gives "00000" and index 42
                // gives "00042".
                String filename = String.format(inputtext, Arrays.copyOf(formatArgs, formatArgs.length));
                TransferState viewStatus = new TransferState();
                Ref.ObjectRef file = new Ref.ObjectRef();
                file.element = FileUtils.uniqueFile(new File((File)dirRefs.element, filename));
                ((File)file.element).createNewFile();
                fileList.add(file.element);
                // The threads are created here but not started; they are passed to
                // ThreadBatchRunner together with thcount.
                threadList.add(new Thread((Runnable)(new FileDownloader(task, file, url, streamSegment, viewStatus))));
                // arrayList keeps the TransferStates in the same order as threadList, which
                // AllDoneCheck relies on to pair them by index.
                arrayList.add(viewStatus);
            }

            // Shared counters handed to the batch runner.
            Ref.IntRef completed = new Ref.IntRef();
            completed.element = 0;
            Ref.IntRef errors = new Ref.IntRef();
            errors.element = 0;
            int thcount = task.threadCount;
            TransferState downloadCompleted = new TransferState();
            Thread batchThread = new Thread((Runnable)(new ThreadBatchRunner(task, threadList, completed, errors, thcount, arrayList)));
            // The monitor marks downloadCompleted done once AllDoneCheck returns true.
            Thread downloadThread = new Thread((Runnable)(new SegmentMonitor(task, arrayList, threadList, downloadCompleted)));

            batchThread.start();
            downloadThread.start();

            // Blocks this thread, checking once a second.
            while(! downloadCompleted.isDone()) {
                Thread.sleep(1000L);
            }

            // Throwing here skips the join and goes to the catch block, which shows the error UI
            // while the scratch folder stays in place for the listeners to clean.
            if(((Boolean)((Function0)(new HasErrorsCheck(task, arrayList))).invoke()).booleanValue()) throw new Exception("skip operation contained errors");

            // The same byte total is passed as both current value and maximum, so the bar reads
            // full while the segments are joined.
            task.status.updateProgress(task.downloadId, task.downloadId, DownloadUtils.formatBytes(task.downloadId) + " - " + task.status.processingLabel, true, (Context)task.activity);
            Iterator fileIterator = fileList.iterator();

            // fileList is in playlist order, so segments are appended to the target file in
            // sequence.
            while(fileIterator.hasNext()) {
                File player = (File)fileIterator.next();
                FileUtils.appendTo(player, task.file);
            }

            task.status.updateProgress(task.downloadId, task.downloadId, DownloadUtils.formatBytes(task.downloadId) + " - " + task.status.completeLabel, true, (Context)task.activity);
            task.status.notifyOnUi(task.status.completeLabel, task.file.getName(), 0, task.file, (Context)task.activity);
            ((Runnable)dirRef.element).run();
            // The view changes are posted because this method runs on a background thread.
            task.activity.runOnUiThread((Runnable)(new DownloadCompleteUi(task)));
        } catch (Exception e) {
            e.printStackTrace();
            if(errorUi != null) task.activity.runOnUiThread(errorUi);
        }

    }
}
