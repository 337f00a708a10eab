/*
 * Robolectric tests of the extras panel and the settings form, each reached as a user reaches it:
 * the extras through a page's overflow menu, the settings through the home menu. Shell starts the
 * app on a page and closes the start notices. Rows are then found by the start of their label and
 * clicked, and each check reads both the marker file under FileUtils.appDir and the field or
 * WebView setting the app uses. Some rows act only after a choice, text or Confirm dialog. The
 * backup test goes on through delete-all and restore, with the app's exit turned into an
 * exception.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.widget.EditText;
import android.widget.SeekBar;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.InputField;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {
    @After
    public void finish() {
        // Ends the activity that start() left in Shell.started after every test.
        Shell.finish();
    }

    private MainActivity activity;
    private ViewGroup root;

    /**
     * Fills the activity and root fields the helpers below use, so it must run before any of them.
     */
    private BrowserTab start() throws Exception {
        activity = Shell.start("https://news.example/");
        Shell.closeStartNotices(activity);
        root = activity.getRootLayout();
        return activity.getCurrentTab();
    }

    // The extras panel: the Extras row of the page's overflow menu.
    private void openExtras() throws Exception {
        activity.getCurrentTab().addressBar.showMenu();
        Shell.row(root, activity.getString(R.string.extras)).performClick();
        // The panel appears after the click, so the test polls for one of its rows; if none
        // appears, waitFor gives up after 200 rounds of 25 ms and the next steps fail.
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.prevent_images)) != null);
    }

    // The settings form: the Settings row of the home menu.
    private void openSettings() throws Exception {
        activity.showHomeMenu(null);
        Shell.row(root, activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.delete_all_app_data)) != null);
    }

    // Each switch on, then off again, with what the app reads for it.
    private void toggles(Object[][] rows) throws Exception {
        // r[0] is the label's string id and r[1] the condition; the first click must make it hold
        // and the second undo it.
        for (Object[] r : rows) {
            String label = activity.getString((Integer) r[0]);
            Shell.row(root, label).performClick();
            assertTrue(label, ((Shell.Condition) r[1]).holds());
            Shell.row(root, label).performClick();
            assertFalse(label, ((Shell.Condition) r[1]).holds());
        }
    }

    @Test
    public void extrasPanelFromOverflowMenuSetsZoomImagesAndThemes() throws Exception {
        start();
        openExtras();
        // find returns the last SeekBar in drawing order, which belongs to the topmost panel.
        SeekBar zoom = Shell.find(root, SeekBar.class);
        // A tap on the thumb, where the bar stands, keeps the shown zoom.
        Shell.tap(activity.getWindow().getDecorView(), zoom);
        assertEquals(100, HostActions.zoomPercent);
        zoom.setProgress(150);
        shadowOf(zoom).getOnSeekBarChangeListener().onStopTrackingTouch(zoom);
        // The zoom is stored as plain text, the percent without a sign.
        assertEquals("150", FileUtils.readText(new File(FileUtils.appDir, "zoomLevel")));
        assertTrue(HostActions.zoomPercent == 150 && BrowserTab.listeners.contains(PageScripts.zoomScript));
        assertNotNull(Shell.text(root, "150%"));
        Shell.row(root, activity.getString(R.string.prevent_images)).performClick();
        assertTrue(HostActions.blockImages && new File(FileUtils.appDir, "blockimages").exists());
        int[] themes = {R.string.theme_dark, R.string.theme_night, R.string.theme_light};
        // Themes are picked in this order and must store modes 2, 1 and 0; only night (1) creates
        // the nightmode file, and a missing Theme_Prefs reads as 0.
        int[] modes = {2, 1, 0};
        for (int i = 0; i < themes.length; i++) {
            Shell.row(root, activity.getString(themes[i])).performClick();
            // A condition that holds at once still idles the main looper once, running what the
            // click posted.
            Shell.waitFor(() -> true);
            assertEquals(modes[i], HostActions.getTheme());
            File prefs = new File(FileUtils.appDir, "Theme_Prefs");
            assertEquals("" + modes[i], prefs.exists() ? FileUtils.readText(prefs) : "0");
            assertEquals(modes[i] == 1, new File(FileUtils.appDir, "nightmode").exists());
        }
    }

    @Test
    public void extrasSwitchesStoreWhatTheAppReads() throws Exception {
        BrowserWebView web = start().webView;
        openExtras();
        toggles(new Object[][] {
                {R.string.super_cache, (Shell.Condition) () -> HostActions.superCacheEnabled && new File(FileUtils.appDir, ".sprcx").exists()},
                {R.string.Open_with_Apps, (Shell.Condition) () -> HostActions.openWithAppsEnabled && new File(FileUtils.appDir, ".olwa").exists()},
                {R.string.force_zoom, (Shell.Condition) () -> HostActions.isForceZoomEnabled() && BrowserTab.listeners.contains(PageScripts.forceZoomScript)},
                {R.string.bypass_amp, (Shell.Condition) () -> HostActions.isBypassAmpEnabled() && BrowserTab.listeners.contains(PageScripts.bypassAmpScript)},
                {R.string.not_secure, (Shell.Condition) HostActions::isSslUnsecure},
                {R.string.playback_autoplay, (Shell.Condition) () -> new File(FileUtils.appDir, "disautoplay").exists() && web.getSettings().getMediaPlaybackRequiresUserGesture()},
                {R.string.full_page_screenshot, (Shell.Condition) HostActions::isWholeDrawEnabled}});
    }

    @Test
    public void settingsFormSwitchesStoreWhatTheAppReads() throws Exception {
        BrowserTab tab = start();
        openSettings();
        // Five of these rows turn their feature off on the first click, so their conditions check
        // for JavaScript, cookies, auto PiP, the toolbar or nested scrolling being off; floating
        // windows turns popouts on, with its file one folder above appDir.
        toggles(new Object[][] {
                {R.string.javascript, (Shell.Condition) () -> new File(FileUtils.appDir, "JAVASCRIPT_Prefs").exists() && !tab.webView.getSettings().getJavaScriptEnabled()},
                {R.string.block_cookies, (Shell.Condition) () -> HostActions.getBlockCookiesFile().exists() && !CookieManager.getInstance().acceptCookie()},
                {R.string.auto_pip, (Shell.Condition) () -> new File(FileUtils.appDir, "autoPipPrefs").exists() && !HostActions.autoPipEnabled},
                {R.string.floating_windows, (Shell.Condition) () -> new File(FileUtils.appDir.getParentFile(), "popout").exists() && HostActions.popoutEnabled},
                {R.string.show_toolbar, (Shell.Condition) () -> new File(FileUtils.appDir, "TOOLBAR_Prefsx").exists() && tab.appBarCompat == null},
                {R.string.hide_on_scroll, (Shell.Condition) () -> HostActions.getNestScrollFile().exists() && !tab.webView.isNestedScrollingEnabled()}});
        // Floating windows first asks for the permission to draw over other apps.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());
    }

    // A tab's video full screen and the user leaves the app: picture-in-picture only with Auto PiP
    // switched on in the settings form.
    @Test
    public void fullScreenVideoGoesPictureInPictureOnLeavingWithAutoPipOn() throws Exception {
        // The start tab's chrome client is kept to show and hide a custom view, as a page's
        // full-screen video does.
        android.webkit.WebChromeClient page = shadowOf(start().webView).getWebChromeClient();
        openSettings();
        // Auto PiP begins on, so the first tap turns it off and no picture-in-picture is expected;
        // the second tap turns it back on.
        for (boolean on : new boolean[] {false, true}) {
            Shell.tap(activity.getWindow().getDecorView(), Shell.row(root, activity.getString(R.string.auto_pip)));
            page.onShowCustomView(new android.view.View(activity), () -> {});
            // Sends the user-leave hint to the activity, the moment a full-screen video may go
            // picture-in-picture.
            Shell.started.userLeaving();
            assertEquals(on, activity.isInPictureInPictureMode());
            // Hiding the view ends full screen before the next round.
            page.onHideCustomView();
        }
    }

    // Picks a choice from the list the row opens.
    private void choose(int row, String choice) {
        // Choice rows show their label, a colon and the current choice, so the label plus colon is
        // matched.
        Shell.row(root, activity.getString(row) + ":").performClick();
        Shell.click(root, choice);
        // A second of looper time lets the list close and the choice take effect.
        Shell.pass(1000);
    }

    // Types into the dialog the Custom choice opens and presses OK.
    private void enter(String text) {
        Shell.find(root, InputField.class).inputView.setText(text);
        Shell.click(root, activity.getString(android.R.string.ok));
        Shell.pass(1000);
    }

    @Test
    public void searchEngineAndUserAgentChoicesIncludingCustom() throws Exception {
        BrowserWebView web = start().webView;
        openSettings();
        choose(R.string.search_engine, "Bing");
        assertEquals("Bing", HostActions.getSearchEnginePref());
        // The search URL is the engine's prefix with the query appended.
        assertEquals(SearchEngines.bingSearch + "cats", HostActions.encodeSearchUrl("cats"));
        assertNotNull(Shell.row(root, activity.getString(R.string.search_engine) + ": Bing"));
        choose(R.string.search_engine, activity.getString(R.string.custom));
        enter("https://find.example/?q=");
        assertEquals("https://find.example/?q=cats", HostActions.encodeSearchUrl("cats"));
        choose(R.string.user_agent, "Firefox");
        assertEquals(UserAgents.firefoxUserAgent, web.getSettings().getUserAgentString());
        choose(R.string.user_agent, activity.getString(R.string.custom));
        enter("TestAgent/1.0");
        assertEquals("TestAgent/1.0", web.getSettings().getUserAgentString());
        assertTrue(FileUtils.readText(new File(FileUtils.appDir, "UserAgent_Prefs")).endsWith("=TestAgent/1.0"));
    }

    private EditText field(int label) {
        // A form field's label is a TextView inside its InputField, so the parent leads to the
        // EditText.
        return ((InputField) Shell.text(root, activity.getString(label)).getParent()).inputView;
    }

    @Test
    public void settingsFormSaveStoresHomePageAndHomeScreen() throws Exception {
        start();
        openSettings();
        field(R.string.home_page).setText("https://start.example/");
        // The custom home screen row is clicked before the URL field is filled.
        Shell.row(root, activity.getString(R.string.custom_home_screen)).performClick();
        field(R.string.URL).setText("dial.example");
        Shell.click(root, activity.getString(R.string.save));
        assertEquals("https://start.example/", FileUtils.readText(new File(FileUtils.appDir, "HOME_PAGE")));
        assertEquals("https://start.example/", HostActions.homePage);
        assertEquals("https://dial.example", FileUtils.readText(activity.getHomeScreenUrlFile()));
        // Save closes the form.
        Shell.pass(1000);
        assertNull(Shell.text(root, activity.getString(R.string.home_page)));
    }

    // A data row of the settings form, then Confirm in the dialog it opens.
    private void confirmRow(int row) {
        Shell.row(root, activity.getString(row)).performClick();
        Shell.click(root, activity.getString(R.string.confirm));
    }

    // Robolectric's WebView has no location permission store; the platform's own class does nothing.
    @Implements(GeolocationPermissions.class)
    public static class ShadowGeolocationPermissions {
        @Implementation
        protected static GeolocationPermissions getInstance() {
            // Returns an instance made through the class's constructor by reflection.
            return ReflectionHelpers.callConstructor(GeolocationPermissions.class);
        }
    }

    @Test
    @Config(shadows = ShadowGeolocationPermissions.class)
    public void clearingRowsEmptyCacheHistoryAndCookies() throws Exception {
        start();
        openSettings();
        File cached = new File(activity.getCacheDir(), "page.bin");
        File visited = new File(FileUtils.historyDir, "news.example");
        assertTrue(cached.createNewFile() && visited.createNewFile());
        // Deleting the cache asks for no confirmation, unlike the history and cookie rows.
        Shell.row(root, activity.getString(R.string.delete_cache)).performClick();
        assertFalse(cached.exists());
        confirmRow(R.string.clear_history);
        assertFalse(visited.exists());
        assertNotNull(Shell.text(root, activity.getString(R.string.clear_history_confirmation)));
        CookieManager.getInstance().setCookie("https://news.example/", "id=1");
        // The cache file is created again to show the cookie row clears the cache too.
        assertTrue(cached.createNewFile());
        confirmRow(R.string.delete_cookies_cache);
        assertNull(CookieManager.getInstance().getCookie("https://news.example/"));
        assertFalse(cached.exists());
        assertNotNull(Shell.text(root, activity.getString(R.string.delete_cookies_cache_confirmation)));
    }

    @Test
    public void backupThenDeleteAllDataThenRestoreBringsABookmarkBack() throws Exception {
        start();
        File bookmark = new File(FileUtils.bookmarksDir, "Kept");
        // The bookmark file holds a title line and then a URL line.
        FileUtils.writeText(bookmark, "Kept\nhttps://kept.example/");
        openSettings();
        confirmRow(R.string.backup);
        Shell.waitFor(() -> Shell.text(root, activity.getString(R.string.backup_complete)) != null);
        // The backup is written to the download folder under a fixed name.
        assertTrue(new File(activity.getDownloadFolder(), "Backup-Monument-Browser.fluxo").length() > 6);
        confirmRow(R.string.delete_all_app_data);
        // Deletion runs in the background, so the test waits for the bookmark to go.
        Shell.waitFor(() -> !bookmark.exists());
        assertFalse(bookmark.exists());
        Shell.row(root, activity.getString(R.string.restore_backup)).performClick();
        // The restore row opens a file list; the test waits until its RecyclerView has an adapter.
        Shell.waitFor(() -> activity.getFilesView() != null && activity.getFilesView().getAdapter() != null);
        RecyclerView list = activity.getFilesView();
        DownloadsAdapter files = (DownloadsAdapter) list.getAdapter();
        // A holder is created and bound by hand for position 1, and clicking it leads to the
        // Confirm dialog pressed below.
        FileViewHolder row = files.onCreateViewHolder(list, 0);
        files.onBindViewHolder(row, 1);
        row.getItemView().performClick();
        // The restore ends the app to start it again; here the exit throws instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Shell.click(root, activity.getString(R.string.confirm));
            // The alarm the restore schedules to relaunch the app marks its end; the bookmark must
            // then be back.
            Shell.waitFor(() -> shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm() != null);
            assertEquals("Kept\nhttps://kept.example/", FileUtils.readText(bookmark));
            assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
            // Waits 700 ms with the exit check still in place, so a later exit still becomes an
            // exception.
            Thread.sleep(700);
        } finally {
            // Removed in finally, so no later test runs under this manager.
            System.setSecurityManager(null);
        }
    }
}
