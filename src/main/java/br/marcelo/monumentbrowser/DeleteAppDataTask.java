/*
 * Wipes everything under the parent of the cache directory, reached through the owner chain, then
 * restarts the background tasks with the same activity.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

final class DeleteAppDataTask implements Runnable {

    private StartDeleteAllDataRunnable owner;


    DeleteAppDataTask(StartDeleteAllDataRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        File cacheDir = owner.parent.parent.owner.activity.getCacheDir();
        Intrinsics.checkExpressionValueIsNotNull(cacheDir, "cacheDir");
        // The parent of the cache directory is the app's whole data directory
        File parentFile = cacheDir.getParentFile();
        Intrinsics.checkExpressionValueIsNotNull(parentFile, "cacheDir.parentFile");
        // The cache directory itself goes too, since it sits inside the deleted tree.
        FileUtils.deleteRecursive(parentFile);
        // Runs only after the deletion returns, so background work starts on the emptied
        // directory.
        HostActions.startBackgroundTasks(owner.parent.parent.owner.activity);
    }
}
