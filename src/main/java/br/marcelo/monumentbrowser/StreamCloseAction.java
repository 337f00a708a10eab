/*
 * Flushes and closes a download's output file, closes the network stream and disconnects, in that
 * order, for FileDownloader.
 */
package br.marcelo.monumentbrowser;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StreamCloseAction extends Lambda implements Function0 {
    private FileOutputStream output;
    private InputStream input;
    private HttpURLConnection connection;

    StreamCloseAction(FileOutputStream output, InputStream input, HttpURLConnection connection) {
        super(0);
        this.output = output;
        this.input = input;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        // All steps share one try, so an exception at any step skips the remaining steps and is
        // ignored.
        try {
            this.output.flush();
            this.output.close();
            this.input.close();
            this.connection.disconnect();
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
