package br.marcelo.monumentbrowser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.InputStream;

/**
 * Reads one buffer from the stream, storing the byte count in holder.element and returning it; -1 means
 * end of stream.
 */
final class StreamReader extends Lambda implements Function0 {

    private Ref.IntRef holder;
    private InputStream stream;
    private byte[] buffer;

    StreamReader(final Ref.IntRef holder, final InputStream stream, final byte[] buffer) {
        super(0);
        this.holder = holder;
        this.stream = stream;
        this.buffer = buffer;
    }

    @Override
    public final Object invoke() {
        try {
            return holder.element = stream.read(buffer, 0, buffer.length);
        } catch (Throwable thrown) {
            // Passes IOException through an interface that cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
