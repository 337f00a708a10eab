/*
 * Dismisses a dialog and then creates the given file if it is missing; any exception, including a
 * checked IOException, leaves run unchanged.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

import java.io.File;

final class FileCreator implements Runnable {
    private File file;
    private DialogView callback;

    FileCreator(DialogView callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            this.callback.dismiss();
            this.file.createNewFile();
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; the return type only lets the
            // call stand in a throw statement.
            throw rethrow(thrown);
        }
    }

    // lets a checked exception leave run() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
