/*
 * Kotlin zero-argument lambda that holds a file stream and an HTTP connection. Invoking it never
 * returns normally, so callers always receive the checked Exception.
 */
package br.marcelo.monumentbrowser;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DownloadStreamTask extends Lambda implements Function0 {
    private FileOutputStream stream;
    private HttpURLConnection connection;

    DownloadStreamTask(FileOutputStream stream, HttpURLConnection connection) {
        super(0);
        this.stream = stream;
        this.connection = connection;
    }

    // Closes the stream and the connection, then always aborts with "skip".
    public final Object invoke() {
        // Errors while flushing, closing or disconnecting are ignored so the throw below is
        // reached; if flush fails, close and disconnect do not run.
        try {
            FileOutputStream out = this.stream;
            out.flush();
            out.close();
            HttpURLConnection conn = this.connection;
            conn.disconnect();
        } catch (Exception e) {
        }

        throw sneakyThrow(new Exception("skip"));
    }

    /**
     * The generic cast lets a checked Exception leave invoke without a throws clause; because the
     * cast is unchecked and erased, the same object is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
