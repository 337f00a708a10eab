/*
 * Restores app data from a backup file. The file, minus its first six bytes, is copied into a
 * temporary cache file. The current app directory is moved aside into the cache, FileUtils.appDir
 * is pointed at the app's files directory, and the copy is unzipped there. The temporary copy and
 * the moved-aside directory are then deleted and the host is notified; any exception is printed
 * and a no-op is posted to the UI thread.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import kotlin.jvm.internal.Intrinsics;

final class BackupRestoreTask implements Runnable {
    private BackupRestoreStarter starter;

    BackupRestoreTask(BackupRestoreStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        try {
            MainActivity activity = starter.activity;
            File file = starter.file;
            Intrinsics.checkParameterIsNotNull(file, "file");
            File cache = new File(activity.getCacheDir(), AppConstants.SCHEME_HTTP + HistoryFileLister.newFileId());
            cache.createNewFile();
            FileInputStream fileZeroInputStream = new FileInputStream(file);
            FileOutputStream outputStream = new FileOutputStream(cache, false);
            byte[] head = new byte[6];
            fileZeroInputStream.read(head);
            int length;
            byte[] data = new byte[6144];
            while ((length = fileZeroInputStream.read(data)) > 0) {
                outputStream.write(data, 0, length);
                outputStream.flush();
            }
            outputStream.flush();
            outputStream.close();
            fileZeroInputStream.close();
            File target = FileUtils.appDir;
            Intrinsics.checkExpressionValueIsNotNull(target, "XFile.CacheRoot");
            target.getName();
            File xFile = new File(activity.getCacheDir(), "" + HistoryFileLister.newFileId());
            // The old directory is renamed, not deleted, so it is only removed after extraction
            // succeeds.
            FileUtils.appDir.renameTo(xFile);
            File uFile = activity.getFilesDir();
            // From here the shared app directory is the files directory, even if extraction then
            // fails.
            FileUtils.appDir = uFile;
            Intrinsics.checkExpressionValueIsNotNull(uFile, "directory");
            String fileString = uFile.getPath();
            if (!uFile.exists()) {
                uFile.mkdirs();
            }
            Intrinsics.checkExpressionValueIsNotNull(fileString, "destinationFolder");
            ZipExtractor.extract(fileString, cache);
            cache.delete();
            FileUtils.deleteRecursive(xFile);
            HostActions.notifyPrivacyChanged(activity, false);
        } catch (Exception e) {
            e.printStackTrace();
            starter.activity.runOnUiThread(NoOpFailure.instance);
        }
    }
}
