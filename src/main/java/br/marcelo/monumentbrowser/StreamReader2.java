package br.marcelo.monumentbrowser;

import java.io.InputStream;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Reads into the buffer and stores the number of bytes read in the holder.
final class StreamReader2 extends Lambda implements Function0 {
    private Ref.IntRef result;
    private InputStream input;
    private byte[] buffer;

    /**
     * Returns the byte count, or -1 at end of stream, and also leaves it in the holder for the
     * caller.
     */
    @Override
    public final Object invoke() {
        try {
            result.element = input.read(buffer, 0, buffer.length);
            return result.element;
        } catch (Throwable error) {
            // Rethrows the original exception type unchanged, including a checked IOException.
            throw sneakyThrow(error);
        }
    }

    StreamReader2(Ref.IntRef holder, InputStream stream, byte[] buf) {
        super(0);
        this.result = holder;
        this.input = stream;
        this.buffer = buf;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable fault) throws T {
        throw (T) fault;
    }
}
