/*
 * Robolectric tests that use the home screen's speed-dial tiles and the saved pages panel as a
 * user would: a long press opens a tile's menu, a row is clicked, and the test checks the tab
 * WebViews, the clipboard, the shortcut manager or the files behind the tile. Tiles and saved
 * pages are written straight to app storage, so each test builds its own data before it looks for
 * it. The uncaught-exception handler that one test installs is reset after every test.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.marcelu.monumentbrowser.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speed-dial tile menu on the home screen, and the saved pages panel with its tile menu. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialAndSavedPagesTest {
    /**
     * Each Wikipedia tile is written with this exact string, so loaded(WIKI) and the clipboard
     * check compare against the value the tile holds.
     */
    private static final String WIKI = "https://www.wikipedia.org/";

    @After
    public void finish() {
        // deleteSavedPagesInSettingsEmptiesThem installs a handler that collects exceptions;
        // clearing it here stops that handler from swallowing exceptions in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Shell.finish();
    }

    private static MainActivity startHome() throws Exception {
        // A launcher intent carries no URL, so the activity opens on the home screen, where the
        // speed-dial grid lives.
        MainActivity activity = Shell.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Shell.closeStartNotices(activity);
        return activity;
    }

    /** Long-presses the view and clicks the menu row named item. */
    private static void menu(MainActivity activity, View tile, String item) {
        tile.performLongClick();
        Shell.row(activity.getRootLayout(), item).performClick();
        // The Shell.pass(1000) call after the click gives the action time to take effect before
        // the caller checks the result.
        Shell.pass(1000);
    }

    /**
     * Returns true if any open tab's WebView last loaded this URL. A tab that has loaded something
     * else since no longer counts, and url must not be null because equals is called on it.
     */
    private static boolean loaded(String url) {
        for (Object tab : BrowserTab.openTabs) {
            if (url.equals(shadowOf(((BrowserTab) tab).webView).getLastLoadedUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tile of an earlier run, with the first-run marker (Robolectric lists assets/shortcuts as
     * "01/TITLE"..., not as the tile folders a device lists, so the first-run copy can't make real
     * tiles here).
     */
    private static File tile(String name, String title, String url) throws Exception {
        File files = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        new File(files, "speeddial 1.0").createNewFile();
        // Each tile is a folder whose URL and TITLE files hold its address and label. The folder
        // is returned so a test can check later that Remove deletes it.
        File folder = new File(files, "PinnedPagesOffline/" + name);
        folder.mkdirs();
        FileUtils.writeText(new File(folder, AppConstants.KEY_URL), url);
        FileUtils.writeText(new File(folder, AppConstants.KEY_TITLE), title);
        return folder;
    }

    @Test
    public void tileFloatsCopiesPinsAndIsEdited() throws Exception {
        tile("01", "Wikipedia", WIKI);
        MainActivity activity = startHome();
        ViewGroup grid = activity.getFavoriteLinks();
        // The grid fills after start-up, so the test waits for the title to appear before it takes
        // the tile's button.
        Shell.waitFor(() -> Shell.text(grid, "Wikipedia") != null);
        View tile = Shell.button(grid, "Wikipedia");

        // The same tile view is reused for each step, so every action opens the menu again with a
        // fresh long press.
        menu(activity, tile, activity.getString(R.string.popup));
        // Popup opens the URL in some tab, so loaded scans every open tab rather than only the
        // current one.
        assertTrue(loaded(WIKI));

        menu(activity, tile, activity.getString(R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WIKI, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(activity, tile, activity.getString(R.string.create_shortcut));
        // The pinned shortcut's id is the tile's URL itself.
        assertEquals(WIKI, activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());

        menu(activity, tile, activity.getString(R.string.edit));
        // The form's last field is the URL.
        Shell.find(activity.getRootLayout(), EditText.class).setText("https://en.wikipedia.org/");
        Shell.click(activity.getRootLayout(), activity.getString(android.R.string.ok));
        // The edit is checked on disk: confirming the form rewrites the file that the
        // ShortcutTile's urlFile points to. The wait covers a write that may finish after the
        // click returns.
        File url = ((ShortcutTile) tile).urlFile;
        Shell.waitFor(() -> FileUtils.readText(url).equals("https://en.wikipedia.org/"));
        assertEquals("https://en.wikipedia.org/", FileUtils.readText(url));
    }

    @Test
    public void tileOpensAnotherIsRemovedAndSettingsRefreshesThem() throws Exception {
        tile("01", "Wikipedia", WIKI);
        // This is kept as a File so the test can watch the folder disappear after Remove.
        File removed = tile("02", "DuckDuckGo", "https://duckduckgo.com/");
        MainActivity activity = startHome();
        ViewGroup grid = activity.getFavoriteLinks();
        Shell.waitFor(() -> Shell.text(grid, "Wikipedia") != null && Shell.text(grid, "DuckDuckGo") != null);

        menu(activity, Shell.button(grid, "DuckDuckGo"), activity.getString(R.string.remove));
        Shell.waitFor(() -> !removed.exists());
        assertFalse(removed.exists());

        // A plain click on the tile opens its URL in the tab that becomes current.
        Shell.click(grid, "Wikipedia");
        BrowserTab tab = activity.getCurrentTab();
        assertEquals(WIKI, shadowOf(tab.webView).getLastLoadedUrl());

        // Refresh removes the first-run marker, so the next start copies the assets again.
        tab.addressBar.menuButton.performClick();
        Shell.row(activity.getRootLayout(), activity.getString(R.string.settings)).performClick();
        // The wait lets the settings screen show the refresh row before the test clicks it.
        Shell.waitFor(() -> Shell.row(activity.getRootLayout(), activity.getString(R.string.refresh_speed_dial)) != null);
        Shell.row(activity.getRootLayout(), activity.getString(R.string.refresh_speed_dial)).performClick();
        assertFalse(HostActions.getSpeedDialFile(activity).exists());
    }

    /**
     * Opens the home menu, picks Saved pages, waits for the page titled "Saved page" and returns
     * that title view's parent, which is the tile that takes clicks and long presses. Tests call
     * this again before each action instead of keeping an earlier view.
     */
    private static View openSavedPages(MainActivity activity) throws Exception {
        activity.showHomeMenu(null);
        Shell.row(activity.getRootLayout(), activity.getString(R.string.saved_pages)).performClick();
        Shell.waitFor(() -> Shell.text(activity.getRootLayout(), "Saved page") != null);
        Shell.pass(1000);
        return (View) Shell.button(activity.getRootLayout(), "Saved page").getParent();
    }

    @Test
    public void savedPageOpensOfflineAndLiveIsSharedAndRemoved() throws Exception {
        MainActivity activity = startHome();
        // A saved page is a folder under savedPagesDir holding URL, TITLE, an empty icon file and
        // the index.mht archive. These files are written after start-up, before the panel is
        // opened.
        File page = new File(FileUtils.savedPagesDir, "example.com/1");
        page.mkdirs();
        FileUtils.writeText(new File(page, AppConstants.KEY_URL), "http://example.com/");
        FileUtils.writeText(new File(page, AppConstants.KEY_TITLE), "Saved page");
        new File(page, AppConstants.KEY_ICON).createNewFile();
        File archive = new File(page, "index.mht");
        FileUtils.writeText(archive, "MIME-Version: 1.0");

        openSavedPages(activity).performClick();
        Shell.pass(1000);
        assertTrue(loaded("file://" + archive.getAbsolutePath()));

        menu(activity, openSavedPages(activity), activity.getString(R.string.open_link));
        // Open link in the tile's menu loads the live address stored in the URL file.
        assertTrue(loaded("http://example.com/"));

        menu(activity, openSavedPages(activity), activity.getString(R.string.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser whose wrapped intent must carry an EXTRA_STREAM.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Sharing leaves the panel open.
        menu(activity, (View) Shell.button(activity.getRootLayout(), "Saved page").getParent(), activity.getString(R.string.remove));
        Shell.waitFor(() -> !page.exists());
        assertFalse(page.exists());
    }

    @Test
    public void deleteSavedPagesInSettingsEmptiesThem() throws Exception {
        MainActivity activity = startHome();
        // This page has only a URL file, yet the delete must still remove it.
        File page = new File(FileUtils.savedPagesDir, "example.com/1");
        page.mkdirs();
        FileUtils.writeText(new File(page, AppConstants.KEY_URL), "http://example.com/");
        ViewGroup root = activity.getRootLayout();
        activity.showHomeMenu(null);
        Shell.row(root, activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.delete_saved_pages)) != null);
        Shell.row(root, activity.getString(R.string.delete_saved_pages)).performClick();
        // On a device an exception escaping a thread ends the app.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // The handler is installed before the confirm click, so anything the deletion work throws
        // is collected and caught by the last assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Shell.click(root, activity.getString(R.string.confirm));
        String done = activity.getString(R.string.delete_saved_pages_confirmation);
        Shell.waitFor(() -> Shell.text(root, done) != null);
        // The saved pages directory itself is kept; only its contents must be gone.
        assertEquals(0, FileUtils.savedPagesDir.list().length);
        assertNotNull(Shell.text(root, done));
        assertEquals(java.util.Collections.emptyList(), crashes);
    }
}
