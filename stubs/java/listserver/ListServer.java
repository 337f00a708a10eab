package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's lists server, whose address the app hides. Serves on 127.0.0.1 the
 * version text at /VERSION and a zip of the block lists at /lists.zip, the way HostsUpdateTask
 * reads them, and, once given one, the remote config at /config, which HostActions.fetchRemoteConfig
 * reads (ConfigUrlBuilder's addresses). The app uses it once base() is written into
 * ConfigUrlBuilder's setting file.
 */
public final class ListServer implements HttpHandler {
    private final HttpServer server;
    private volatile byte[] version;
    private volatile byte[] zip;
    private volatile byte[] config;

    /** lists: file name in the zip (e.g. "urllist.txt") to its text. */
    public ListServer(String version, Map<String, String> lists) throws IOException {
        publish(version, lists);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Replaces what is served, e.g. a new version with new lists. */
    public void publish(String version, Map<String, String> lists) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        for (Map.Entry<String, String> list : lists.entrySet()) {
            out.putNextEntry(new ZipEntry(list.getKey()));
            out.write(list.getValue().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        out.close();
        this.zip = bytes.toByteArray();
        this.version = version.getBytes(StandardCharsets.UTF_8);
    }

    /** Serves the remote config's text from now on. */
    public void publishConfig(String text) {
        this.config = text.getBytes(StandardCharsets.UTF_8);
    }

    /** The base address to give the app, e.g. "http://127.0.0.1:41234/". */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The query (the country) is not needed to answer.
        String path = exchange.getRequestURI().getPath();
        byte[] body = path.equals("/VERSION") ? version : path.equals("/lists.zip") ? zip : path.equals("/config") ? config : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // The length is sent: HostsUpdateTask compares it with the zip it already has.
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
