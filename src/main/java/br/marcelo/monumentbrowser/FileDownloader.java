/*
 * Downloads one URL into the file held by fileRef, overwriting it, and records progress in a
 * TransferState that BatchFinishedCheck reads. The request carries the cookie for the URL, the
 * host's referrer, default headers and, when the segment has one, a byte range string. Data is
 * copied in reads of up to 256 KiB, adding each count to bytesRead, until the stream ends or the
 * host's stop latch is set. Every path ends with the state marked done, and a stop or any
 * exception also marks it failed.
 */
package br.marcelo.monumentbrowser;

import android.webkit.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class FileDownloader implements Runnable {
    private HlsDownloadTask host;
    /**
     * Holder for the target file, which is read when run starts.
     */
    private Ref.ObjectRef fileRef;
    private String url;
    private StreamSegment authProvider;
    private TransferState progress;

    FileDownloader(HlsDownloadTask host, Ref.ObjectRef fileRef, String url, StreamSegment authProvider, TransferState progress) {
        this.host = host;
        this.fileRef = fileRef;
        this.url = url;
        this.authProvider = authProvider;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            // The false argument truncates any existing file content before writing.
            FileOutputStream output = new FileOutputStream((File) this.fileRef.element, false);
            String cookie = CookieManager.getInstance().getCookie(this.url);
            String range = null;
            // range stays null when the segment has no byte range.
            if (this.authProvider.getRange() != null) {
                ByteRange byteRange = this.authProvider.getRange();
                if (byteRange == null) {
                    Intrinsics.throwNpe();
                }

                range = byteRange.toRangeString();
            }

            HttpURLConnection connection = FileUtils.openConnection(this.url, this.host.getReferrer(), cookie, UserAgents.defaultHeaders, range);
            Intrinsics.checkExpressionValueIsNotNull(connection, "connection");
            // Sets a 10 000 ms connect timeout. No read timeout is set here.
            connection.setConnectTimeout(10000);
            InputStream input = connection.getInputStream();
            // 262144 bytes is 256 KiB per read.
            byte[] buffer = new byte[262144];
            Ref.IntRef readCount = new Ref.IntRef();
            readCount.element = 0;
            Function0 readAction = (Function0) (new StreamReadAction(readCount, input, buffer));
            Function0 closeAction = (Function0) (new StreamCloseAction(output, input, connection));

            // StreamReadAction stores the count in readCount and returns it. A return of -1 at end
            // of stream ends the loop, so a 600 KiB body needs at least three reads first.
            while (((Number) readAction.invoke()).intValue() >= 0) {
                output.write(buffer, 0, readCount.element);
                this.progress.setBytesRead(this.progress.getBytesRead() + readCount.element);
                // The latch is checked only after each chunk is written, so a stop waits for the
                // current read to finish.
                if (this.host.getStatus().stopLatch.isLatched()) {
                    closeAction.invoke();
                    this.progress.setFailed(true);
                    this.progress.setDone(true);
                    // This exception is caught just below, and that handler sets failed and done
                    // again.
                    throw new Exception("skip");
                }
            }

            closeAction.invoke();
            // Done without failed marks a completed download.
            this.progress.setDone(true);
        } catch (Exception e) {
            this.progress.setFailed(true);
            this.progress.setDone(true);
        }

    }
}
