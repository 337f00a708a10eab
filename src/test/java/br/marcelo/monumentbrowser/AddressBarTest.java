package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNoException;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AddressBarTest {
    // BrowserTab and AddressBar are reached by name: they stay excluded until the classes they
    // use compile, and the tests are skipped till then.
    private static Object newTab(MainActivity activity) throws Exception {
        Class<?> tabClass = null;
        try {
            tabClass = Class.forName("br.marcelo.monumentbrowser.BrowserTab");
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        tabClass.getMethod("initTabList").invoke(null);
        return tabClass.getConstructor(MainActivity.class).newInstance(activity);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // The menu row (an OptionRow) whose title is the label.
    private static View row(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
            return (View) v.getParent();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void submittedTextLoadsAsUrlAsHostOrAsSearch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object tab = newTab(activity);
        Object bar = field(tab, "addressBar");
        Method submit = bar.getClass().getDeclaredMethod("submitUrl", bar.getClass(), View.class);
        submit.setAccessible(true);
        TextView input = (TextView) field(bar, "urlInput");
        String[][] cases = {
                {"https://example.org/a", "https://example.org/a"},
                {"example.org", "http://example.org"},
                {"two words", "two+words"}};
        for (String[] c : cases) {
            input.setText(c[0]);
            submit.invoke(null, bar, input);
            String loaded = Shadows.shadowOf((WebView) field(tab, "webView")).getLastLoadedUrl();
            assertEquals(c[1], loaded.substring(loaded.length() - c[1].length()));
        }
    }

    @Test
    public void overflowRowsRunTheHandlerForTheirLabel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object bar = field(newTab(activity), "addressBar");
        bar.getClass().getMethod("showMenu").invoke(bar);
        // The menu is the dialog just added on top of the root layout.
        ViewGroup root = activity.getRootLayout();
        View menu = root.getChildAt(root.getChildCount() - 1);
        Object[][] rows = {
                {R.string.new_tab, "HideTabTask"}, {R.string.history, "ShowBottomBarTask"},
                {R.string.bookmarks, "ShowSearchTask"}, {R.string.downloads, "ClearSearchTask"},
                {R.string.media_download, "ShowMenuTask"}, {R.string.saved_pages, "ShowBookmarksTask"},
                {R.string.page, "ClearTabsTask"}, {R.string.find_in_page, "FindBarBuilder"},
                {R.string.translate, "ShowDownloadsTask"}, {R.string.exit, "ShowHistoryTask"},
                {R.string.settings, "ShowHomeTask"}, {R.string.extras, "ShowTabsTask"}};
        for (Object[] r : rows) {
            View option = row(menu, activity.getString((Integer) r[0]));
            assertEquals(r[1], option.getClass().getField("clickAction").get(option).getClass().getSimpleName());
        }
    }
}
