/*
 * Reads the next chunk of an input stream into a shared buffer for FileDownloader's copy loop. It
 * stores the byte count in a shared counter and also returns it, with -1 marking end of stream.
 */
package br.marcelo.monumentbrowser;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class StreamReadAction extends Lambda implements Function0 {
    private Ref.IntRef counter;
    private InputStream input;
    private byte[] buffer;

    StreamReadAction(Ref.IntRef counter, InputStream input, byte[] buffer) {
        super(0);
        this.counter = counter;
        this.input = input;
        this.buffer = buffer;
    }

    @Override
    public final Object invoke() {
        try {
            // Up to the full buffer length is read. The count may be smaller, so callers must use
            // the counter, not the buffer size.
            this.counter.element = this.input.read(this.buffer, 0, this.buffer.length);
            return this.counter.element;
        } catch (Throwable thrown) {
            // Function0.invoke declares no checked exceptions, so an IOException is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast throws any Throwable without declaring it. The return type exists
     * only so callers can write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
