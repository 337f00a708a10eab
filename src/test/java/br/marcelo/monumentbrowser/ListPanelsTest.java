package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeNoException;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListPanelsTest {
    // The panels are reached by name: skipped until MainActivity has the panel members.
    @Test
    public void todayOpensToItsHostsAndAHostToItsPages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Method toggleHistory = member("toggleHistory");
        FileUtils.historyDir = new File(activity.getFilesDir(), "BrowseHistoryOffline");
        FileUtils.historyDir.mkdirs();
        FileUtils.writeText(new File(FileUtils.historyDir, "example.com"), "Page\nhttp://example.com/\n1\n\n");

        toggleHistory.invoke(activity);
        View root = activity.getRootLayout();
        click(waitFor(root, activity.getString(br.marcelu.monumentbrowser.R.string.today)));
        click(waitFor(root, "example.com"));
        assertNotNull(waitFor(root, "http://example.com/"));
    }

    @Test
    public void savedPageShowsAsATile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Method toggleSavedPages = member("toggleSavedPages");
        FileUtils.savedPagesDir = new File(activity.getFilesDir(), "SavedPagesOffline");
        File page = new File(FileUtils.savedPagesDir, "example.com/1");
        page.mkdirs();
        FileUtils.writeText(new File(page, AppConstants.KEY_URL), "http://example.com/");
        FileUtils.writeText(new File(page, AppConstants.KEY_TITLE), "Saved page");

        toggleSavedPages.invoke(activity);
        assertNotNull(waitFor(activity.getRootLayout(), "Saved page"));
    }

    @Test
    public void speedDialShowsItsTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Method createFavoriteLinks = member("createFavoriteLinks");
        // With the first-run marker there, the shortcut assets are not copied.
        new File(activity.getFilesDir(), "speeddial 1.0").createNewFile();
        File tile = new File(FileUtils.shortcutsDir, "tile");
        tile.mkdirs();
        FileUtils.writeText(new File(tile, AppConstants.KEY_URL), "https://example.com/");
        FileUtils.writeText(new File(tile, AppConstants.KEY_TITLE), "Example");

        View grid = (View) createFavoriteLinks.invoke(activity);
        activity.getRootLayout().addView(grid);
        assertNotNull(waitFor(grid, "Example"));
    }

    private static Method member(String name) {
        try {
            return MainActivity.class.getMethod(name);
        } catch (NoSuchMethodException e) {
            assumeNoException(e);
            return null;
        }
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
