package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListPanelsTest {
    @Test
    public void todayOpensToItsHostsAndAHostToItsPages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileUtils.historyDir = new File(activity.getFilesDir(), "BrowseHistoryOffline");
        FileUtils.historyDir.mkdirs();
        FileUtils.writeText(new File(FileUtils.historyDir, "example.com"), "Page\nhttp://example.com/\n1\n\n");

        activity.toggleHistory();
        View root = activity.getRootLayout();
        click(waitFor(root, activity.getString(br.marcelu.monumentbrowser.R.string.today)));
        click(waitFor(root, "example.com"));
        click(waitFor(root, "http://example.com/"));
        assertEquals("http://example.com/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    @Test
    public void bookmarkRowOpensItsLinkInTheTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileUtils.writeText(new File(FileUtils.bookmarksDir, "a"), "Link A\nhttp://a.example/");

        activity.toggleBookmarks();
        click(waitFor(activity.getRootLayout(), "Link A"));
        assertEquals("http://a.example/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    @Test
    public void savedPageShowsAsATile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileUtils.savedPagesDir = new File(activity.getFilesDir(), "SavedPagesOffline");
        File page = new File(FileUtils.savedPagesDir, "example.com/1");
        page.mkdirs();
        FileUtils.writeText(new File(page, AppConstants.KEY_URL), "http://example.com/");
        FileUtils.writeText(new File(page, AppConstants.KEY_TITLE), "Saved page");

        activity.toggleSavedPages();
        assertNotNull(waitFor(activity.getRootLayout(), "Saved page"));
    }

    @Test
    public void speedDialShowsItsTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the first-run marker there, the shortcut assets are not copied.
        new File(activity.getFilesDir(), "speeddial 1.0").createNewFile();
        File tile = new File(FileUtils.shortcutsDir, "tile");
        tile.mkdirs();
        FileUtils.writeText(new File(tile, AppConstants.KEY_URL), "https://example.com/");
        FileUtils.writeText(new File(tile, AppConstants.KEY_TITLE), "Example");

        View grid = activity.createFavoriteLinks();
        activity.getRootLayout().addView(grid);
        ShortcutTile shown = (ShortcutTile) waitFor(grid, "Example").getParent();
        shown.performClick();
        assertEquals("https://example.com/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
        shown.performLongClick();
        click(waitFor(activity.getRootLayout(), activity.getString(br.marcelu.monumentbrowser.R.string.remove)));
        assertTrue(PanelJobsTest.waitUntil(() -> !tile.exists()));
    }

    @Test
    public void firstRunCopiesTheShortcutsAndRefreshInSettingsCopiesThemAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File marker = HostActions.getSpeedDialFile(activity);
        // Every copied tile folder shows as a tile of the home grid.
        assertTrue(PanelJobsTest.waitUntil(() -> activity.getFavoriteLinks().getChildCount() > 0
                && activity.getFavoriteLinks().getChildCount() == FileUtils.shortcutsDir.list().length));
        assertTrue(marker.exists() && new File(FileUtils.shortcutsDir, "01/" + AppConstants.KEY_URL).exists());

        activity.toggleSettings();
        click(waitFor(activity.getRootLayout(), activity.getString(br.marcelu.monumentbrowser.R.string.refresh_speed_dial)));
        assertFalse(marker.exists());
    }

    @Test
    public void newBookmarkFolderIsMadeFromTheDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.toggleBookmarks();
        ViewGroup root = activity.getRootLayout();
        ViewGroup panel = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        click(waitFor(root, activity.getString(android.R.string.ok)));
        File[] made = FileUtils.bookmarksDir.listFiles(File::isDirectory);
        assertEquals(1, made.length);
        assertNotNull(waitFor(root, made[0].getName()));
    }

    // The rows are built off the UI thread and posted to it.
    private static TextView waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The row holding the title takes the click.
    private static void click(TextView title) {
        ((View) title.getParent()).performClick();
    }
}
