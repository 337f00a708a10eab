package br.marcelo.monumentbrowser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * One thread of a DownloadRunnable: fetches the byte range its part file is named after
 * ("start-end"), going on from what the file already holds, or the whole body into a part named
 * otherwise. The state's timestamp counts the part's bytes; visible means ended, dismissed means
 * failed or stopped.
 */
final class DownloadPartTask implements Runnable {
    private DownloadRunnable owner;
    private File part;
    private String url;
    private String referer;
    private String cookie;
    private TransferState state;

    DownloadPartTask(DownloadRunnable owner, File part, String url, String referer, String cookie, TransferState state) {
        this.owner = owner;
        this.part = part;
        this.url = url;
        this.referer = referer;
        this.cookie = cookie;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            String range = null;
            boolean append = false;
            String name = this.part.getName();
            if (name.contains("-")) {
                // Example: a part "000000000000000-000000000999999" that already holds 400 bytes
                // asks for "400-999999".
                long start = Long.parseLong(name.substring(0, name.indexOf("-")));
                long end = Long.parseLong(name.substring(name.indexOf("-") + 1));
                // A missing file counts as zero bytes, so the range starts at the part's own
                // start.
                long done = this.part.exists() ? this.part.length() : 0L;
                this.state.setBytesRead(done);
                // Finished in an earlier run.
                if (start + done > end) {
                    this.state.setDone(true);
                    return;
                }
                range = (start + done) + "-" + end;
                // Appending keeps the bytes already in the part; the "stream" part instead starts
                // over.
                append = true;
            }

            HttpURLConnection connection = FileUtils.openConnection(this.url, this.referer, this.cookie, UserAgents.defaultHeaders, range);
            // Only the connect is bounded here; no read timeout is set.
            connection.setConnectTimeout(10000);
            // Bytes from anywhere but the asked offset would spoil the part.
            if (range != null && connection.getResponseCode() != 206) {
                throw new Exception("no range");
            }
            InputStream input = connection.getInputStream();
            FileOutputStream output = new FileOutputStream(this.part, append);
            // Reads 256 KiB at a time.
            byte[] buffer = new byte[262144];
            Ref.IntRef readCount = new Ref.IntRef();
            readCount.element = 0;
            Function0 readAction = new StreamReader(readCount, input, buffer);
            // Closes both ends and throws "skip".
            Function0 abortAction = new DownloadStreamTask(output, connection);

            // A negative result ends the loop; the number of bytes to write is taken from
            // readCount.
            while (((Number) readAction.invoke()).intValue() >= 0) {
                output.write(buffer, 0, readCount.element);
                this.state.setBytesRead(this.state.getBytesRead() + readCount.element);
                // The stop check comes after each write, so a stop keeps the bytes already written
                // for a resume.
                if (this.owner.download.stopLatch.isLatched()) {
                    abortAction.invoke();
                }
            }

            output.close();
            input.close();
            connection.disconnect();
            this.state.setDone(true);
        } catch (Exception e) {
            this.state.setFailed(true);
            this.state.setDone(true);
        }
    }
}
