/*
 * Loads saved offline pages. It walks the saved pages folder newest first and passes each
 * subfolder to the activity's openSavedFolder, together with a task list shared through a Ref
 * holder. It then runs the tasks that list holds. An error on one folder or one task is swallowed
 * so the others continue, and anything else is rethrown unwrapped.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

final class OfflinePageScanner implements Runnable {
    private MainActivity activity;
    private Ref.ObjectRef pendingTasks;

    OfflinePageScanner(MainActivity mainActivity, Ref.ObjectRef pendingTasks) {
        this.activity = mainActivity;
        this.pendingTasks = pendingTasks;
    }

    public final void run() {
        try {
            // listFiles returns null when the folder is missing or unreadable. The length check
            // then throws, and run rethrows that exception.
            File[] folders = FileUtils.savedPagesDir.listFiles();
            // Sorting is skipped when there are zero or one entries.
            if (folders.length > 1) {
                ArraysKt.sortWith(folders, (Comparator) new FileNewestFirstComparator());
            }
            for (File folder : folders) {
                File[] files = folder.listFiles();
                // A plain file lists as null and is passed over.
                if (files == null) {
                    continue;
                }
                if (files.length > 1) {
                    ArraysKt.sortWith(files, (Comparator) new FolderNewestFirstComparator());
                }
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    try {
                        // The open step is skipped until the saved pages list exists; a failure on
                        // one file is swallowed so the rest still load.
                        if (file.isDirectory() && this.activity.getSavedPagesList() != null) {
                            this.activity.openSavedFolder(file, (ArrayList) this.pendingTasks.element);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Pauses for 100 ms before running the tasks.
            Thread.sleep(100);
            int taskIndex = 0;
            // The size is read once, so tasks added to the list while the loop runs are not
            // executed.
            int size = ((ArrayList) this.pendingTasks.element).size();
            while (taskIndex < size) {
                try {
                    ((Runnable) ((ArrayList) this.pendingTasks.element).get(taskIndex)).run();
                } catch (Exception e2) {
                }
                taskIndex++;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at run time, so the throwable escapes unchanged. The
        // declared RuntimeException return is never produced and only lets run write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
