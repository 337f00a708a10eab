/*
 * Runnable that creates its file when run and lets any failure, including a checked IOException,
 * escape unchecked to the caller.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

final class CreateFileTask implements Runnable {
    private File file;

    CreateFileTask(File file) {
        this.file = file;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast is unchecked, so any Throwable passes through unchanged and nothing is ever
        // returned.
        throw (T) th;
    }

    public final void run() {
        try {
            this.file.createNewFile();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
