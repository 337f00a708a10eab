/*
 * Drives the browser's page menu through a MainActivity run under Robolectric and checks what each
 * row leaves behind: files in the saved-pages, shortcuts and download folders, bookmark, whitelist
 * and popup state, started intents and services, and the dialogs shown. Each test takes its
 * activity from MenuSupport.start, then calls pageMenu, which opens the overflow menu, taps "Page"
 * and then the row, in that order. Work that finishes later is awaited with Shell.waitFor before
 * anything is asserted. The named and height helpers find a file by name prefix and read a PNG's
 * height, which is -1 until the image decodes. After each test the billing stub's test purchase is
 * cleared, so a paid state set in one test does not reach the next.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;

import br.marcelu.monumentbrowser.R;

import com.android.vending.billing.IInAppBillingService;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page menu's rows, each clicked as the user does: overflow, "Page", the row. */
@RunWith(RobolectricTestRunner.class)
public class PageMenuRowsTest {
    private static MainActivity start() throws Exception {
        MainActivity activity = MenuSupport.start();
        return activity;
    }

    /**
     * Shell.click finds each target by its displayed text, so each click only works once the one
     * before it has put its menu on screen.
     */
    private static void pageMenu(MainActivity activity, int row) {
        activity.getCurrentTab().addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.page));
        Shell.click(activity.getRootLayout(), activity.getString(row));
    }

    // The file or folder in dir whose name starts with prefix, or null.
    private static File named(File dir, String prefix) {
        // File.listFiles gives null for a missing folder, and the loop's null check treats that
        // like an empty folder. With prefix "" the first listed entry is returned, so callers
        // passing "" count on the folder holding a single entry.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            if (files[i].getName().startsWith(prefix)) return files[i];
        return null;
    }

    // -1 while the PNG is not yet written whole (its decoding then throws).
    private static int height(File image) {
        try {
            // decodeFile returns null for a file it cannot decode, and a null image is treated the
            // same way, so callers can poll until the value turns positive.
            android.graphics.Bitmap bitmap = image == null ? null : android.graphics.BitmapFactory.decodeFile(image.getPath());
            return bitmap == null ? -1 : bitmap.getHeight();
        } catch (RuntimeException partlyWritten) {
            return -1;
        }
    }

    /**
     * Runs after every test, including one that failed, so a purchase set by the paid test cannot
     * leave the next test unlimited.
     */
    @After
    public void unpaid() {
        IInAppBillingService.Stub.setTestPurchase(null);
    }

    @Test
    public void pageIsSavedOfflineAsTileAsBookmarkAndAsNewTabPage() throws Exception {
        MainActivity activity = start();
        BrowserTab first = activity.getCurrentTab();

        pageMenu(activity, R.string.save_page);
        // The saved page is a subfolder of the host's folder; prefix "" takes the only one there.
        File saved = named(new File(FileUtils.savedPagesDir, "example.org"), "");
        File mht = new File(saved, "index.mht");
        assertTrue(mht.exists());
        // Next to the archive, a file named by KEY_URL holds the page address it came from.
        assertEquals(MenuSupport.PAGE, FileUtils.readText(new File(saved, AppConstants.KEY_URL)));
        // The first call recorded by MenuSupport must be the web-archive save, aimed at the same
        // index.mht path.
        assertEquals("saveWebArchive " + mht.getAbsolutePath(), MenuSupport.finds.get(0));

        pageMenu(activity, R.string.add_to_home_page);
        // The tile folder appears only some time after the click, so it is polled for before it is
        // read.
        Shell.waitFor(() -> named(FileUtils.shortcutsDir, "example.org_") != null);
        File tile = named(FileUtils.shortcutsDir, "example.org_");
        assertEquals(MenuSupport.PAGE, FileUtils.readText(new File(tile, AppConstants.KEY_URL)));
        Shell.waitFor(() -> activity.getFavoriteLinks().adapter.items.contains(tile));
        assertTrue(activity.getFavoriteLinks().adapter.items.contains(tile));

        pageMenu(activity, R.string.add_to_bookmarks);
        Shell.waitFor(() -> BookmarkStore.contains(MenuSupport.PAGE));
        assertTrue(BookmarkStore.contains(MenuSupport.PAGE));

        // Once the page is set as the new-tab page, a new tab opened from the first tab's menu
        // must be a different tab that loads that page.
        pageMenu(activity, R.string.use_as_new_tab);
        first.addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.new_tab));
        BrowserTab opened = activity.getCurrentTab();
        assertFalse(opened == first);
        assertEquals(MenuSupport.PAGE, shadowOf(opened.webView).getLastLoadedUrl());
    }

    @Test
    public void pageIsDownloadedAndScreenshotWholeAsAPng() throws Exception {
        MainActivity activity = start();
        pageMenu(activity, R.string.dowload_page);
        Shell.click(activity.getRootLayout(), activity.getString(R.string.download));
        // The download row's confirm button starts a service whose intent carries the page URL
        // under EXTRA_URL.
        assertEquals(MenuSupport.PAGE, shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(IntentExtras.EXTRA_URL));

        HostActions.setWvWholeDraw(true);
        // The tab-list pass that the capture goes through is skipped for a second after the last one.
        Shell.waitFor(() -> !BrowserTab.pendingRestore);
        pageMenu(activity, R.string.screenshot_whole_page);
        // The PNG once written whole: the page's picture, 90 pixels high.
        Shell.waitFor(() -> height(named(activity.getDownloadFolder(), "")) == 90);
        File png = named(activity.getDownloadFolder(), "");
        assertTrue(png.getName().endsWith(".png"));
        assertEquals(90, height(png));
    }

    @Test
    public void hostIsWhitelistedItsPopupPermissionRevokedAndMarkedAsAdWhenPaid() throws Exception {
        // The bind to the Play billing component is answered with a plain Binder, so the activity
        // gets a connection without a real store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
        MainActivity activity = start();
        pageMenu(activity, R.string.add_to_whitelist);
        Shell.waitFor(() -> java.util.Arrays.asList(BrowserWebView.blockedPatterns).contains("example.org"));
        assertTrue(java.util.Arrays.asList(BrowserWebView.blockedPatterns).contains("example.org"));

        // Turning the whitelist on for the host gives it popup permission, which the revoke row
        // can then remove.
        HostActions.updateWhitelist("example.org", true);
        Shell.waitFor(() -> BrowserWebView.popupAllowedHosts.contains("example.org"));
        pageMenu(activity, R.string.popup_permission_revoke);
        Shell.waitFor(() -> !BrowserWebView.popupAllowedHosts.contains("example.org"));
        assertFalse(BrowserWebView.popupAllowedHosts.contains("example.org"));
        // The revoke also rewrites the first popup permission file, so the host is gone from disk
        // as well as from memory.
        assertFalse(FileUtils.readText(HostActions.getPopupPermissionFiles()[0]).contains("example.org"));

        // Without a purchase, Mark as ad only shows the needspro notice and writes no custom rules
        // file.
        pageMenu(activity, R.string.mark_as_ad);
        assertNotNull(Shell.text(activity.getRootLayout(), activity.getString(R.string.needspro)));
        assertFalse(HostActions.getCustomRulesFile().exists());
        // After the test purchase is set, the Get premium row has to be clicked and the limit has
        // to lift before the row is tried again.
        IInAppBillingService.Stub.setTestPurchase("xpro1");
        activity.getCurrentTab().addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.get_premium));
        Shell.waitFor(() -> !activity.isLimited());
        pageMenu(activity, R.string.mark_as_ad);
        // When paid, the custom rules file holds just the host name.
        assertEquals("example.org", FileUtils.readText(HostActions.getCustomRulesFile()));
    }

    @Test
    public void mediaInspectorListsTheMediaThePageLoaded() throws Exception {
        MainActivity activity = start();
        BrowserTab tab = activity.getCurrentTab();
        String video = "https://example.org/clip.mp4";
        // Passing the request through shouldInterceptRequest is how the tab learns that the page
        // loaded this media.
        tab.webView.getWebViewClient().shouldInterceptRequest(tab.webView, Shell.request(video));
        pageMenu(activity, R.string.media_inspector);
        // The inspector's Images heading marks that it is open; only then is the clip's row looked
        // for.
        Shell.waitFor(() -> Shell.text(activity.getRootLayout(), activity.getString(R.string.images)) != null);
        assertNotNull(Shell.text(activity.getMediaInspector(), "clip.mp4"));
    }

    // The address bar's media button, shown once the page loads media, opens the inspector; a row's
    // play icon sends the video to another app. Without premium an HLS row opens the download menu
    // four times, then says it needs premium.
    @Test
    public void mediaButtonOpensTheInspectorWhoseRowsOpenExternallyAndCountHlsDownloads() throws Exception {
        MainActivity activity = start();
        BrowserTab tab = activity.getCurrentTab();
        android.view.ViewGroup root = activity.getRootLayout();
        String video = "https://example.org/clip.mp4";
        String hls = "https://example.org/live/index.m3u8";
        tab.webView.getWebViewClient().shouldInterceptRequest(tab.webView, Shell.request(video));
        tab.webView.getWebViewClient().shouldInterceptRequest(tab.webView, Shell.request(hls));
        Shell.waitFor(() -> tab.addressBar.actionButton.getParent() == tab.addressBar);
        assertTrue(tab.addressBar.actionButton.getParent() == tab.addressBar && tab.addressBar.actionButton.isShown());
        tab.addressBar.actionButton.performClick();
        // The HLS request was intercepted second, so once its row shows, both rows are there. In
        // the next line, the row is the grandparent of its text, and its second child is the play
        // icon that opens the menu clicked below.
        Shell.waitFor(() -> Shell.text(root, "media - " + hls) != null);
        ((android.view.ViewGroup) Shell.text(root, "media - " + video).getParent().getParent()).getChildAt(1).performClick();
        Shell.click(root, activity.getString(R.string.open_media_external));
        android.content.Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals(video, view.getDataString());
        assertEquals("video/*", view.getType());

        // The HLS row is reached the same way, through the grandparent of its text.
        android.view.View hlsRow = (android.view.View) Shell.text(root, "media - " + hls).getParent().getParent();
        String limit = "HLS/M3U8 Download and Merging requires the premium version.\n\n" + activity.getString(R.string.needspro);
        // Each of the first four clicks must bring up the file-name form without the premium
        // notice. The fifth click, below, must show the notice.
        for (int i = 0; i < 4; i++) {
            hlsRow.performClick();
            assertNotNull(Shell.text(root, activity.getString(R.string.file_name)));
            assertNull(Shell.text(root, limit));
        }
        hlsRow.performClick();
        assertNotNull(Shell.text(root, limit));
    }
}
