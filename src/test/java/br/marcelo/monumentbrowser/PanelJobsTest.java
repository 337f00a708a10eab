/*
 * Robolectric tests of two page jobs run from a tab: the address bar's left button adds or removes
 * a bookmark for the page, and a page that finishes loading asks for a history record. Each test
 * starts the app through Shell and acts on the tab's views or WebView client. It then polls until
 * files written by background threads show up in FileUtils' bookmark or history folders.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelJobsTest {
    private static final String PAGE = "http://127.0.0.1/page";

    /**
     * Shell.start clears static tab state first, so each test gets a fresh activity and tab list.
     */
    private static BrowserTab open() throws Exception {
        return Shell.start(PAGE).getCurrentTab();
    }

    // Background threads write the files; the UI thread gets their posts.
    static boolean waitUntil(Shell.Condition done) throws Exception {
        Shell.waitFor(done);
        // Shell.waitFor returns quietly once its rounds run out, so the condition is checked once
        // more to give the assert a result.
        return done.holds();
    }

    @Test
    public void starAddsAndRemovesThePage() throws Exception {
        BrowserTab tab = open();
        tab.addressBar.leftButton.performClick();
        assertTrue(BookmarkStore.contains(PAGE));
        assertTrue(waitUntil(() -> FileUtils.bookmarksDir.listFiles().length == 1));
        assertTrue(FileUtils.readText(FileUtils.bookmarksDir.listFiles()[0]).endsWith(PAGE));
        tab.addressBar.leftButton.performClick();
        assertFalse(BookmarkStore.contains(PAGE));
        // Removal is asserted with no wait: the file must be gone when the click returns.
        assertEquals(0, FileUtils.bookmarksDir.listFiles().length);
    }

    @Test
    public void loadedPageIsRecordedInHistory() throws Exception {
        BrowserTab tab = open();
        // The first run's shortcut copy turns history off; the settings switch turns it back on.
        EnableHistoryRunnable.INSTANCE.run();
        shadowOf(tab.webView).getWebChromeClient().onProgressChanged(tab.webView, 100);
        Intent save = null;
        // Polls up to 60 times at 50 ms, about 3 s, for the posted service start; if none comes,
        // save stays null and the next line fails.
        for (int i = 0; i < 60 && save == null; i++) {
            Thread.sleep(50);
            save = shadowOf(tab.activity.getApplication()).getNextStartedService();
        }
        assertEquals(ActionNames.ACTION_SAVE_HISTORY, save.getAction());
        // Robolectric only records started services, so the service is built here and its command
        // run with start id 1.
        Robolectric.buildService(TabFinishedService.class, save).create().startCommand(0, 1);
        // The history record is named after the page's host.
        File record = new File(FileUtils.historyDir, "127.0.0.1");
        assertTrue(waitUntil(record::exists));
        assertTrue(FileUtils.readText(record).contains(PAGE));
    }
}
