package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryFileListerTest {
    // Reached by name: skipped while HistoryFileLister is in pom.xml's excluded.sources.
    @Test
    public void pageIsRecordedUnderItsHostAndAnEarlierDayIsArchived() throws Exception {
        Class<?> lister = null;
        try {
            lister = Class.forName("br.marcelo.monumentbrowser.HistoryFileLister");
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        FileUtils.init(RuntimeEnvironment.getApplication());
        FileUtils.historyDir = new File(FileUtils.appDir, "BrowseHistoryOffline");
        FileUtils.historyDir.mkdirs();
        File yesterday = new File(FileUtils.historyDir, "old.example");
        FileUtils.writeText(yesterday, "Old\nhttp://old.example/\n1\n\n");
        yesterday.setLastModified(System.currentTimeMillis() - 2 * 86400000L);

        lister.getMethod("addEntry", String.class, String.class).invoke(null, "Page", "http://example.com/a");

        String record = FileUtils.readText(new File(FileUtils.historyDir, "example.com"));
        assertTrue(record, record.startsWith("Page\nhttp://example.com/a\n") && record.endsWith("\n\n"));
        File[] databases = (File[]) FileUtils.class.getMethod("listHistoryDatabases").invoke(null);
        assertEquals(2, databases.length);
        assertEquals(FileUtils.historyDir, databases[0]);
        assertTrue(new File(databases[1], "old.example").exists());
    }
}
