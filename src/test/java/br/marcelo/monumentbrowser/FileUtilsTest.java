/*
 * Checks two FileUtils helpers under Robolectric. writeText replaces a file's content by default
 * and appends when given true, and readText returns exactly what was written. fetch sends the
 * given cookie and referrer to a local HTTP server and returns the response body as text.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void textReadsBackAsWritten() {
        FileUtils.init(RuntimeEnvironment.getApplication());
        File file = new File(FileUtils.appDir, "note");
        // The two-argument call writes "first\n", and the true flag then appends "second", so the
        // expected text is "first\nsecond" with no separator added.
        FileUtils.writeText(file, "first\n");
        FileUtils.writeText(file, "second", true);
        assertEquals("first\nsecond", FileUtils.readText(file));
        // Without the flag the earlier content is dropped, so only "over" reads back.
        FileUtils.writeText(file, "over");
        assertEquals("over", FileUtils.readText(file));
    }

    @Test
    public void fetchSendsCookieAndReferrerAndReturnsBody() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reports below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Echoes the Cookie and Referer request headers joined by a space, so the body
                // shows that both were sent; a missing header would show as "null".
                byte[] body = (exchange.getRequestHeaders().getFirst("Cookie") + " "
                        + exchange.getRequestHeaders().getFirst("Referer")).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
            assertEquals("a=1 http://page/", FileUtils.fetch(url, "a=1", "http://page/", UserAgents.defaultHeaders));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
