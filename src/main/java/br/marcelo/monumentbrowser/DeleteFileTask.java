/*
 * Runnable that deletes its file when run, ignoring the boolean result of delete.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

final class DeleteFileTask implements Runnable {
    private File file;

    DeleteFileTask(File file) {
        this.file = file;
    }

    public final void run() {
        this.file.delete();
    }
}
