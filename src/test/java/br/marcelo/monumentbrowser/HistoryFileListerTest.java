/*
 * Checks that HistoryFileLister.addEntry records a page under a file named after its URL's host in
 * FileUtils.historyDir. It also checks that a host file dated an earlier day is archived.
 * listHistoryDatabases is expected to return historyDir first and then the archived day's
 * directory, which holds the old host file.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryFileListerTest {
    @Test
    public void pageIsRecordedUnderItsHostAndAnEarlierDayIsArchived() throws Exception {
        FileUtils.init(RuntimeEnvironment.getApplication());
        FileUtils.historyDir = new File(FileUtils.appDir, "BrowseHistoryOffline");
        FileUtils.historyDir.mkdirs();
        File yesterday = new File(FileUtils.historyDir, "old.example");
        FileUtils.writeText(yesterday, "Old\nhttp://old.example/\n1\n\n");
        // 2 * 86400000 ms is two days back, so the file belongs to an earlier day than today.
        yesterday.setLastModified(System.currentTimeMillis() - 2 * 86400000L);

        HistoryFileLister.addEntry("Page", "http://example.com/a");

        String record = FileUtils.readText(new File(FileUtils.historyDir, "example.com"));
        // Only the title line, the URL line and the closing blank line are checked; the line
        // between them is not.
        assertTrue(record, record.startsWith("Page\nhttp://example.com/a\n") && record.endsWith("\n\n"));
        File[] databases = FileUtils.listHistoryDatabases();
        assertEquals(2, databases.length);
        assertEquals(FileUtils.historyDir, databases[0]);
        // The second database is a directory, and the moved host file keeps its name inside it.
        assertTrue(new File(databases[1], "old.example").exists());
    }
}
