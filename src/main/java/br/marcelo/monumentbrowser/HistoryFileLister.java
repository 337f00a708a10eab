package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Calendar;

/**
 * The browsing history on disk: historyDir holds the current day as one record file per host
 * (see PageHistoryWriter); earlier days are moved to the history archive.
 */
public final class HistoryFileLister {

    /**
     * Records a loaded page. Runs on the caller's thread, which must not be the UI thread, since
     * the writer may wait for another writer of the same host.
     */
    public static void addEntry(String title, String url) {
        // Archiving runs before the write, so the first entry of a new day lands in a fresh
        // historyDir.
        archiveEarlierDay();
        new PageHistoryWriter(url, title).run();
    }

    /**
     * Deletes the whole history, the archived days included.
     */
    public static void clear() {
        FileUtils.deleteRecursive(FileUtils.getHistoryArchive());
        FileUtils.deleteRecursive(FileUtils.historyDir);
        // Recreated at once so later writers find the directory.
        FileUtils.historyDir.mkdirs();
    }

    /**
     * A new name made from the current time in milliseconds.
     */
    public static String newFileId() {
        // Two calls in the same millisecond return the same id.
        return "" + System.currentTimeMillis();
    }

    /**
     * When the current history was last written on an earlier day, it is moved to the archive,
     * named after that last write, and a new current history is started.
     */
    private static synchronized void archiveEarlierDay() {
        File[] hosts = FileUtils.historyDir.listFiles();
        if (hosts == null || hosts.length == 0) {
            return;
        }
        // Newest write time over all host files; a file whose time cannot be read counts as 0.
        long lastWrite = 0;
        for (File host : hosts) {
            lastWrite = Math.max(lastWrite, host.lastModified());
        }
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastWrite);
        Calendar now = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the day boundary is the device's
        // local midnight.
        if (last.get(Calendar.YEAR) == now.get(Calendar.YEAR) && last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        File archive = FileUtils.getHistoryArchive();
        archive.mkdirs();
        // If the rename fails, historyDir keeps the earlier day's files and mkdirs changes
        // nothing.
        FileUtils.historyDir.renameTo(new File(archive, "" + lastWrite));
        FileUtils.historyDir.mkdirs();
    }
}
