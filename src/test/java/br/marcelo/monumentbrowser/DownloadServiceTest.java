package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
    // The download classes are reached by name: they stay in pom.xml's excluded.sources until the
    // classes they call compile, and the tests are skipped till then.
    private static final String PKG = "br.marcelo.monumentbrowser.";
    private final byte[] body = new byte[400001];
    // Range requests served, the last offset asked that starts no part (a resume), and a pause per
    // 4000 bytes sent (ms) to let a test stop a download.
    private final AtomicInteger ranges = new AtomicInteger();
    private volatile int midPart;
    private volatile int pause;
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void serve() throws IOException {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31 + i / 997);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().endsWith(".m3u8")) {
                    byte[] list = "#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\n/hls/seg1.ts\n#EXT-X-ENDLIST\n".getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, list.length);
                    exchange.getResponseBody().write(list);
                    exchange.close();
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                int start = 0;
                int end = body.length - 1;
                if (range != null) {
                    ranges.incrementAndGet();
                    String[] bounds = range.substring(6).split("-", -1);
                    start = Integer.parseInt(bounds[0]);
                    if (start % 133333 != 0) {
                        midPart = start;
                    }
                    if (bounds[1].length() > 0) {
                        end = Integer.parseInt(bounds[1]);
                    }
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
                }
                exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
                OutputStream out = exchange.getResponseBody();
                try {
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
        MainActivityHolder.activity = activity;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Class<?> type(String name) {
        try {
            return Class.forName(PKG + name);
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
            return null;
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void startService(Intent intent) {
        Robolectric.buildService(type("downloadService.XDownloadService").asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    private Intent download(File target) {
        Intent intent = new Intent(activity, type("downloadService.XDownloadService"));
        intent.putExtra(IntentExtras.EXTRA_URL, url("/movie.bin"));
        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, target.getPath());
        return intent;
    }

    private void waitFor(File target, long length) throws InterruptedException {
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
        assertFalse(left != null && left.length > 0);
    }

    @Test
    public void notificationStopsAndRowResumesWhereItStopped() throws Exception {
        pause = 80;
        File target = new File(activity.getFilesDir(), "stopped.bin");
        startService(download(target));
        List rows = (List) type("DownloadUtils").getField("downloadList").get(null);
        Object row = rows.get(rows.size() - 1);
        Thread.sleep(1200L);
        Intent stop = new Intent(activity, type("downloadService.NotificationActionService"));
        stop.setAction(IntentExtras.ACTION_PAUSE);
        stop.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, ((File) row.getClass().getField("DL_TEMP_FOLDER").get(row)).getPath());
        Robolectric.buildIntentService(type("downloadService.NotificationActionService").asSubclass(IntentService.class), stop).create().handleIntent();
        View options = (View) row.getClass().getField("statusContainer").get(row);
        for (int i = 0; i < 100 && options.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
        assertFalse(target.exists());
        // Resume: the service continues each part from what it holds.
        pause = 0;
        ((View) row.getClass().getField("downloadDialog").get(row)).performClick();
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
        startService(shadowOf(activity).getNextStartedService());
        waitFor(target, body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertTrue(midPart > 0);
    }

    @Test
    public void playlistSegmentsAreJoinedIntoOneFile() throws Exception {
        File target = new File(activity.getFilesDir(), "stream.ts");
        type("DownloadUtilsKt").getMethod("startDownloadService", String.class, String.class, File.class, MainActivity.class)
                .invoke(null, url("/hls/index.m3u8"), url("/page"), target, activity);
        startService(shadowOf(activity.getApplication()).getNextStartedService());
        waitFor(target, body.length * 2L);
        byte[] joined = Files.readAllBytes(target.toPath());
        assertEquals(body.length * 2, joined.length);
        assertArrayEquals(body, java.util.Arrays.copyOfRange(joined, body.length, joined.length));
    }
}
