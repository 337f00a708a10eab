/*
 * Tests downloads end to end against a local HTTP server that serves one fixed 400001-byte body,
 * with or without range support, plus playlists whose segments each return that body. Downloads
 * are started by building XDownloadService with an intent or through the screens: a page's
 * download listener, the downloads screen and settings. They are stopped or resumed through
 * NotificationActionService as a notification would do it. The server's counters and the recorded
 * mid-part offset tell how many requests were made and whether a part was resumed. Work on other
 * threads is awaited by loops that sleep and idle the main looper in turn.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.weldedex.ui.InputField;

import br.marcelu.monumentbrowser.R;

import br.marcelo.monumentbrowser.downloadService.NotificationActionService;
import br.marcelo.monumentbrowser.downloadService.XDownloadService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * An odd length, filled in serve() with a pattern so any misplaced or lost byte changes the
     * file.
     */
    private final byte[] body = new byte[400001];
    // Range requests served, the last offset asked that starts no part (a resume), and a pause per
    // 4000 bytes sent (ms) to let a test stop a download.
    private final AtomicInteger ranges = new AtomicInteger();
    // Playlist segments asked for.
    private final AtomicInteger segments = new AtomicInteger();
    /**
     * Written by server threads and read by the test thread, hence volatile, as is pause.
     */
    private volatile int midPart;
    private volatile int pause;
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void serve() throws IOException {
        // i*31 wraps within a byte, and the i/997 term shifts the pattern every 997 bytes, so
        // equal-sized chunks at different offsets don't match.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31 + i / 997);
        }
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread pool lets the server answer parallel range requests at the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().endsWith(".m3u8")) {
                    // "long.m3u8" lists 6 more segments.
                    String more = exchange.getRequestURI().getPath().endsWith("long.m3u8") ? "#EXTINF:4,\nseg2.ts\n".repeat(6) : "";
                    // index.m3u8 lists two segments, seg0.ts relative to the playlist and
                    // /hls/seg1.ts absolute; long.m3u8 adds six more, eight in all.
                    byte[] list = ("#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\n/hls/seg1.ts\n" + more + "#EXT-X-ENDLIST\n").getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, list.length);
                    exchange.getResponseBody().write(list);
                    exchange.close();
                    return;
                }
                // Segment requests fall through to the body below, so each segment is a whole copy
                // of the body.
                if (exchange.getRequestURI().getPath().contains("/seg")) {
                    segments.incrementAndGet();
                }
                // "/whole..." is served as by a server without ranges: always the whole body.
                String range = exchange.getRequestURI().getPath().startsWith("/whole") ? null : exchange.getRequestHeaders().getFirst("Range");
                int start = 0;
                int end = body.length - 1;
                if (range != null) {
                    ranges.incrementAndGet();
                    // substring(6) drops the "bytes=" prefix, and the -1 limit keeps the empty end
                    // of an open range, so "bytes=100-" gives start 100 and end stays at the last
                    // byte.
                    String[] bounds = range.substring(6).split("-", -1);
                    start = Integer.parseInt(bounds[0]);
                    // Starts that are multiples of 133333 count as part starts; any other, such as
                    // 50000 after a part file holding 50000 bytes, is recorded as a resume.
                    if (start % 133333 != 0) {
                        midPart = start;
                    }
                    if (bounds[1].length() > 0) {
                        end = Integer.parseInt(bounds[1]);
                    }
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
                }
                // A range is answered with 206 and Content-Range, the whole body with 200; either
                // way the length is end - start + 1.
                exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
                OutputStream out = exchange.getResponseBody();
                try {
                    // The body goes out in 4000-byte writes, each flushed and followed by the
                    // pause, so with pause 80 a whole copy (101 writes) takes about 8 seconds and
                    // a test can stop it midway.
                    for (int at = start; at <= end; at += 4000) {
                        out.write(body, at, Math.min(4000, end - at + 1));
                        out.flush();
                        Thread.sleep(pause);
                    }
                    out.close();
                } catch (Exception stoppedByClient) {
                }
            }
        });
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivityHolder keeps this activity in a static field, shared state that is set
        // before any download starts.
        MainActivityHolder.activity = activity;
    }

    @After
    public void stop() {
        // Stops with no delay, cutting off any transfer still running.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void startService(Intent intent) {
        // create then startCommand runs the service's start on this thread; the test then polls
        // until the file is done.
        Robolectric.buildService(XDownloadService.class, intent).create().startCommand(0, 1);
    }

    private Intent download(File target) {
        Intent intent = new Intent(activity, XDownloadService.class);
        // Every direct download fetches /movie.bin, which honours Range.
        intent.putExtra(IntentExtras.EXTRA_URL, url("/movie.bin"));
        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, target.getPath());
        return intent;
    }

    private void waitFor(File target, long length) throws InterruptedException {
        // Polls up to 300 times, 100 ms apart (about 30 seconds), idling the main looper so posted
        // callbacks run; it returns without failing, so the assertion after it reports a timeout.
        for (int i = 0; i < 300 && !(target.exists() && target.length() == length); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
    }

    @Test
    public void serviceFetchesRangesInThreadsIntoTheFile() throws Exception {
        File target = new File(activity.getFilesDir(), "movie.bin");
        startService(download(target));
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // The probe and one request per thread (3 by default).
        assertEquals(4, ranges.get());
        // The parts and the resume files are gone once joined.
        File[] left = new File(FileUtils.appDir, "CurrentDownloadsOffiline").listFiles();
        // listFiles gives null for a missing folder, which counts as empty here.
        assertFalse(left != null && left.length > 0);
    }

    @Test
    public void notificationStopsAndRowResumesWhereItStopped() throws Exception {
        // At 80 ms per 4000 bytes each part takes seconds, so a stop 1200 ms in comes in the
        // middle of the download.
        pause = 80;
        File target = new File(activity.getFilesDir(), "stopped.bin");
        startService(download(target));
        // The newest row in the download list belongs to this download.
        DownloadNotifier row = DownloadUtils.downloadList.get(DownloadUtils.downloadList.size() - 1);
        Thread.sleep(1200L);
        Intent stop = new Intent(activity, NotificationActionService.class);
        stop.setAction(IntentExtras.ACTION_PAUSE);
        stop.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, row.tempFolder.getPath());
        // The pause intent names the download by its temporary folder, as the notification's
        // action does.
        Robolectric.buildIntentService(NotificationActionService.class, stop).create().handleIntent();
        View options = row.statusContainer;
        // Waits up to 10 seconds for the row's status area to show, the sign that the stop reached
        // the screen.
        for (int i = 0; i < 100 && options.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
        // A stopped download hasn't been joined into its target file.
        assertFalse(target.exists());
        // Resume: the service continues each part from what it holds.
        pause = 0;
        row.resumeButton.performClick();
        // The resume click only asks for a service start; the test takes it from the shadow and
        // runs it by hand.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
        startService(shadowOf(activity).getNextStartedService());
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // The resume asked for ranges from inside parts, so the server saw a start that is no part
        // boundary.
        assertTrue(midPart > 0);
    }

    @Test
    public void playlistSegmentsAreJoinedIntoOneFile() throws Exception {
        File target = new File(activity.getFilesDir(), "stream.ts");
        // startDownloadService only queues a service start; the queued intent is run on the next
        // line.
        DownloadUtilsKt.startDownloadService(url("/hls/index.m3u8"), url("/page"), target, activity);
        startService(shadowOf(activity.getApplication()).getNextStartedService());
        // Two segments, each the whole body, give twice its length.
        waitFor(target, body.length * 2L);
        byte[] joined = Files.readAllBytes(target.toPath());
        assertEquals(body.length * 2, joined.length);
        // The second half must equal the body, so the second segment follows the first with
        // nothing lost or added.
        assertArrayEquals(body, java.util.Arrays.copyOfRange(joined, body.length, joined.length));
    }

    // Stopped from its notification while its first segments run, a playlist asks for no more.
    @Test
    public void stoppedPlaylistStartsNoFurtherSegments() throws Exception {
        pause = 80;
        File target = new File(activity.getFilesDir(), "long.ts");
        DownloadUtilsKt.startDownloadService(url("/hls/long.m3u8"), url("/page"), target, activity);
        startService(shadowOf(activity.getApplication()).getNextStartedService());
        DownloadNotifier row = DownloadUtils.downloadList.get(DownloadUtils.downloadList.size() - 1);
        // Waits until a segment has been asked for, then half a second more so the first segments
        // are running.
        Shell.waitFor(() -> segments.get() > 0);
        Thread.sleep(500L);
        int started = segments.get();
        Intent stop = new Intent(activity, NotificationActionService.class);
        stop.setAction(IntentExtras.ACTION_PAUSE);
        stop.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, row.tempFolder.getPath());
        Robolectric.buildIntentService(NotificationActionService.class, stop).create().handleIntent();
        Thread.sleep(1500L);
        // Fewer than all eight segments had started, and no further one starts during 1.5 seconds
        // after the stop.
        assertTrue(started < 8);
        assertEquals(started, segments.get());
    }

    // Clicks the visible row whose text is the given one (a dialog's option, a menu row).
    static boolean click(View view, String text) {
        // Matches the exact text, then climbs to the nearest ancestor with a click listener, so a
        // label inside a clickable row clicks the row.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View row = view; row != null; row = (View) row.getParent()) {
                if (row.hasOnClickListeners()) {
                    return row.performClick();
                }
            }
        }
        // Otherwise the children are searched depth first; the first click made ends the search,
        // and false means nothing matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pageLinkDownloadsIntoTheFolderAndItsNotificationOpensIt() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url("/page")))).setup().get();
        // Waits up to 5 seconds for the tab that the view intent opens.
        for (int i = 0; i < 100 && activity.getCurrentTab() == null; i++) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Calls the web view's download listener as a link with an attachment header would, giving
        // the body's length.
        shadowOf(activity.getCurrentTab().webView).getDownloadListener()
                .onDownloadStart(url("/movie.bin"), "ua", "attachment; filename=\"movie.bin\"", "application/octet-stream", body.length);
        boolean shown = false;
        // The download dialog may not be up yet, so the click is retried up to 100 times.
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idle();
            shown = click(activity.getRootLayout(), activity.getString(R.string.download));
        }
        startService(shadowOf(activity.getApplication()).getNextStartedService());
        File target = new File(activity.getDownloadFolder(), "movie.bin");
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // A second of idling lets the finished notification be posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shownNotes = shadowOf(manager).getAllNotifications();
        // The last posted notification is the finished one; its content intent, run through
        // NotificationActionService, should open the file.
        Notification done = shownNotes.get(shownNotes.size() - 1);
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(NotificationActionService.class, open).create().handleIntent();
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("movie.bin"));
    }

    // The first view of the type under the given one, depth first.
    static <T extends View> T find(View view, Class<T> type) {
        // The starting view itself counts, so the search includes its root.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each round sleeps 50 ms, then runs queued main-thread work.
     */
    private void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsScreenListsNewestFirstAndOpensRenamesSharesRemoves() throws Exception {
        File older = new File(activity.getDownloadFolder(), "older.txt");
        File newer = new File(activity.getDownloadFolder(), "newer.txt");
        Files.write(older.toPath(), new byte[] {1});
        Files.write(newer.toPath(), new byte[] {2});
        // Only older gets an old timestamp, 1000 seconds after the epoch; newer keeps its write
        // time, so it sorts first.
        older.setLastModified(1000000L);
        activity.toggleMenu((String) null);
        for (int i = 0; i < 100 && activity.getDownloadListView() == null; i++) {
            idle(1);
        }
        RecyclerView list = activity.getDownloadListView();
        DownloadsAdapter adapter = (DownloadsAdapter) list.getAdapter();
        // Position 0 is the header row, held as null, ahead of the files newest first.
        assertEquals(java.util.Arrays.asList(null, newer, older), DownloadsAdapter.getFiles(adapter));
        // One holder is reused: bound to position 1, it is the newer file's row.
        FileViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        row.getItemView().performClick();
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getData().toString().endsWith("newer.txt"));
        row.getItemView().performLongClick();
        // Each long press opens the row's menu; Share starts a chooser.
        click(activity.getRootLayout(), activity.getString(R.string.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        row.getItemView().performLongClick();
        click(activity.getRootLayout(), activity.getString(R.string.rename));
        ViewGroup root = activity.getRootLayout();
        // The rename dialog is the root's last child.
        View dialog = root.getChildAt(root.getChildCount() - 1);
        find(dialog, InputField.class).setInputText("renamed.txt");
        click(dialog, activity.getString(android.R.string.ok));
        idle(2);
        // The rename moved the file, so its old name no longer exists.
        assertTrue(new File(activity.getDownloadFolder(), "renamed.txt").exists() && !newer.exists());
        FileViewHolder other = adapter.onCreateViewHolder(list, 0);
        // Position 2 is the older file.
        adapter.onBindViewHolder(other, 2);
        // On screen, as a row is, so its removal animation runs.
        android.widget.FrameLayout frame = new android.widget.FrameLayout(activity);
        frame.addView(other.getItemView());
        root.addView(frame, new android.support.constraint.ConstraintLayout.LayoutParams(-1, -2));
        other.getItemView().performLongClick();
        // Remove opens a confirmation on top, so each click looks in the root's newest child.
        click(root.getChildAt(root.getChildCount() - 1), activity.getString(R.string.remove));
        click(root.getChildAt(root.getChildCount() - 1), activity.getString(R.string.confirm));
        // Moving the looper on a second lets the removal animation end, after which the file is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(older.exists());
        // The header's URL field starts a download through the download menu.
        adapter.onBindViewHolder(row, 0);
        // Position 0 binds the header, whose EditText takes a URL, and the editor action submits
        // it.
        find(row.getItemView(), EditText.class).setText(url("/movie.bin"));
        find(row.getItemView(), EditText.class).onEditorAction(6);
        idle(2);
        click(activity.getRootLayout(), activity.getString(R.string.download));
        // The service intent carries the URL typed in the header.
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(url("/movie.bin"), start.getStringExtra(IntentExtras.EXTRA_URL));
    }

    // Downloads screen: a long press on a file's row, Rename, a new name; the row then shows and opens the renamed file.
    @Test
    public void renamedRowShowsAndOpensTheNewFile() throws Exception {
        activity = Shell.start(url("/page"));
        Shell.closeStartNotices(activity);
        Files.write(new File(activity.getDownloadFolder(), "old.txt").toPath(), new byte[] {1});
        View decor = activity.getWindow().getDecorView();
        ViewGroup root = activity.getRootLayout();
        Shell.tap(decor, activity.getCurrentTab().addressBar.menuButton);
        Shell.tap(decor, Shell.text(root, activity.getString(R.string.downloads)));
        Shell.waitFor(() -> Shell.text(root, "old.txt") != null);
        int[] at = new int[2];
        Shell.text(root, "old.txt").getLocationInWindow(at);
        // Down and up 5 px inside the row's text, a second apart, make a long press that opens the
        // row's menu.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
            Shell.pass(1000);
        }
        Shell.tap(decor, Shell.text(root, activity.getString(R.string.rename)));
        Shell.find(root, InputField.class).setInputText("new.txt");
        Shell.tap(decor, Shell.text(root, activity.getString(android.R.string.ok)));
        Shell.waitFor(() -> Shell.text(root, "new.txt") != null);
        // Clearing earlier starts makes the next started activity the one this tap opens.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        Shell.tap(decor, Shell.text(root, "new.txt"));
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getData().toString().endsWith("/new.txt"));
        Shell.finish();
    }

    @Test
    public void unfinishedDownloadResumesAtStart() throws Exception {
        // A folder laid out as an unfinished download: its URL, its target path in PATH and one
        // part file.
        File folder = new File(FileUtils.appDir, DownloadNotifier.downloadDirName + "left");
        folder.mkdirs();
        File target = new File(activity.getFilesDir(), "left.bin");
        FileUtils.writeText(new File(folder, AppConstants.KEY_URL), url("/movie.bin"));
        FileUtils.writeText(new File(folder, "PATH"), target.getPath());
        // The part file's name is its range with both ends padded to 15 digits, here 0 to 400000,
        // yet it holds only the first 50000 bytes.
        Files.write(new File(folder, String.format("%015d-%015d", 0, body.length - 1)).toPath(), java.util.Arrays.copyOf(body, 50000));
        // Clearing means only services started by the new activity can be found.
        shadowOf(activity.getApplication()).clearStartedServices();
        // A fresh activity finds the left folder and starts a service to resume it.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent resume = null;
        for (int i = 0; i < 100 && resume == null; i++) {
            idle(1);
            resume = shadowOf(started.getApplication()).getNextStartedService();
        }
        assertEquals(folder.getPath(), resume.getStringExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER));
        startService(resume);
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // The resume asked from byte 50000, which the server recorded as a mid-part start.
        assertEquals(50000, midPart);
    }

    // Taps "Download" in the menu a page link opens and runs the service it starts.
    private DownloadNotifier downloadLink(String name) throws Exception {
        shadowOf(activity.getCurrentTab().webView).getDownloadListener()
                .onDownloadStart(url("/" + name), "ua", "attachment; filename=\"" + name + "\"", "application/octet-stream", body.length);
        // Waits for the download dialog, then takes the next XDownloadService start and runs it.
        Shell.waitFor(() -> Shell.text(activity.getRootLayout(), activity.getString(R.string.download)) != null);
        Shell.click(activity.getRootLayout(), activity.getString(R.string.download));
        startService(nextDownload());
        return DownloadUtils.downloadList.get(DownloadUtils.downloadList.size() - 1);
    }

    private Intent nextDownload() throws Exception {
        Intent[] found = new Intent[1];
        Shell.waitFor(() -> {
            Intent next = shadowOf(activity.getApplication()).getNextStartedService();
            // Other services may start too, so only an XDownloadService intent is kept; the array
            // lets the lambda store what it found.
            if (next != null && next.getComponent().getClassName().endsWith("XDownloadService")) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    // Taps the action of the row's progress notification.
    private void stopFromNotification(DownloadNotifier row) throws Exception {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until the progress notification carries actions; the first one's saved intent, run
        // as the notification would, stops the download.
        Shell.waitFor(() -> shadowOf(manager).getNotification(row.notificationId) != null && shadowOf(manager).getNotification(row.notificationId).actions != null);
        Notification note = shadowOf(manager).getNotification(row.notificationId);
        Robolectric.buildIntentService(NotificationActionService.class, shadowOf(note.actions[0].actionIntent).getSavedIntent()).create().handleIntent();
        Shell.waitFor(() -> row.statusContainer.getVisibility() == View.VISIBLE);
    }

    // A name whose encoded slashes and dots climb out of the folder is saved in the folder.
    @Test
    public void linkDownloadNamedOutsideTheFolderLandsInIt() throws Exception {
        activity = Shell.start(url("/page"));
        Shell.closeStartNotices(activity);
        DownloadNotifier row = downloadLink("..%2F..%2Fmovie.bin");
        // The target is movie.bin directly in the download folder.
        assertEquals(new File(activity.getDownloadFolder(), "movie.bin"), row.targetFile);
        Shell.finish();
    }

    @Test
    public void notificationStopsItsDownloadAndTheScreenRestartsOrCancelsIt() throws Exception {
        // 150 ms per 4000 bytes keeps both downloads running long enough to stop each one from its
        // notification.
        pause = 150;
        activity = Shell.start(url("/page"));
        Shell.closeStartNotices(activity);
        // whole.bin is served without ranges, movie.bin in ranges.
        DownloadNotifier whole = downloadLink("whole.bin");
        DownloadNotifier parts = downloadLink("movie.bin");
        stopFromNotification(whole);
        // Stopping one download leaves the other's row still in progress.
        assertEquals(View.GONE, parts.statusContainer.getVisibility());
        stopFromNotification(parts);
        pause = 0;
        activity.getCurrentTab().addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.downloads));
        Shell.waitFor(() -> whole.resumeButton.isAttachedToWindow() && parts.cancelButton.isAttachedToWindow());
        // Without ranges the stopped download can only start over.
        assertTrue(Shell.text(parts.progressContainer, activity.getString(R.string.resume)) != null);
        // The range-less download is restarted from zero and completes.
        Shell.click(whole.progressContainer, activity.getString(R.string.restart));
        startService(nextDownload());
        File target = new File(activity.getDownloadFolder(), "whole.bin");
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        File partsFolder = parts.tempFolder;
        // The stopped ranged download keeps its temporary folder until it is cancelled.
        assertTrue(partsFolder.exists());
        Shell.click(parts.progressContainer, activity.getString(R.string.cancel));
        // Cancel deletes the folder and drops the row from the list, and no target file was made.
        assertFalse(partsFolder.exists() || DownloadUtils.downloadList.contains(parts));
        assertFalse(new File(activity.getDownloadFolder(), "movie.bin").exists());
        Shell.finish();
    }

    // Settings: "Custom download folder" on, a folder of the picker, Save; a link's download then
    // lands in that folder's "Monument Browser".
    @Test
    public void downloadGoesIntoTheFolderAndThreadCountChosenInSettings() throws Exception {
        activity = Shell.start(url("/page"));
        Shell.closeStartNotices(activity);
        ViewGroup root = activity.getRootLayout();
        activity.showHomeMenu(null);
        Shell.row(root, activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.custom_download_folder)) != null);
        Shell.row(root, activity.getString(R.string.custom_download_folder)).performClick();
        String appDir = activity.getExternalFilesDirs(null)[0].getPath();
        // The volume is the external files path cut before /Android/, the folder the picker
        // offers.
        File volume = new File(appDir.substring(0, appDir.indexOf("/Android/")));
        Shell.click(root, volume.getPath());
        // Above 5 threads the free version is told of premium and the field goes back to 5.
        TextView threads = ((InputField) Shell.text(root, activity.getString(R.string.download_threads)).getParent()).inputView;
        // Typing 8 shows the premium notice; after a short pass the field reads 5.
        threads.setText("8");
        assertNotNull(Shell.text(root, activity.getString(R.string.needspro)));
        Shell.pass(100);
        assertEquals("5", threads.getText().toString());
        Shell.click(root, activity.getString(R.string.save));
        // The counter is reset so only this download's requests count.
        ranges.set(0);
        downloadLink("movie.bin");
        File target = new File(volume, "Monument Browser/movie.bin");
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // One probe plus one range per thread, with the five threads chosen in settings.
        assertEquals(1 + 5, ranges.get());
        Shell.finish();
    }
}
