package br.marcelo.monumentbrowser;

import a.c.a.a_2;
import a.c.b.b;
import a.c.b.f;

import java.io.InputStream;

/**
 * Reads one buffer from the stream, storing the byte count in holder.a and returning it; -1 means
 * end of stream.
 */
final class StreamReader extends b implements a_2 {

    private f holder;
    private InputStream stream;
    private byte[] buffer;

    StreamReader(final f holder, final InputStream stream, final byte[] buffer) {
        super(0);
        this.holder = holder;
        this.stream = stream;
        this.buffer = buffer;
    }

    @Override
    public final Object a() {
        try {
            return holder.a = stream.read(buffer, 0, buffer.length);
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
