/*
 * Drives the history panel, the history switch in settings and the search box's recent terms under
 * Robolectric, through the Shell helpers. Each test starts MainActivity, closes the start notices
 * and, where needed, seeds host files in FileUtils.historyDir or a day directory in the archive.
 * It then opens menus by tapping or clicking rows found by their text. The assertions cover the
 * loaded URL, text sizes, deleted files, the HostActions.historyDisabled flag and the search box's
 * adapter. Shell.finish runs after every test.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;
import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The history panel's menus, the history switch in settings, and the recent search terms. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPanelTest {
    @After
    public void finish() {
        // Runs after every test, pass or fail, so the next test starts afresh.
        Shell.finish();
    }

    /** Runs the services the app started, as Android would. */
    private static void runStartedServices(MainActivity activity) throws Exception {
        Intent intent;
        // Idling first lets pending work queue its service starts before the queue is drained.
        Shell.idle(300);
        // Each started intent is taken in order until none is left. Only TabFinishedService
        // intents are created and run; any other intent is consumed and dropped.
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (TabFinishedService.class.getName().equals(intent.getComponent().getClassName())) {
                // startCommand(0, 1) passes no flags and start id 1.
                Robolectric.buildService(TabFinishedService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void todayOpensToItsHostsAndAHostToItsPages() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        // Seeded in the same title, URL, line, blank line layout that HistoryFileLister writes.
        FileUtils.writeText(new File(FileUtils.historyDir, "example.com"), "Page\nhttp://example.com/\n1\n\n");
        ViewGroup root = activity.getRootLayout();
        View window = activity.getWindow().getDecorView();
        // Taps go through the decor view, so they pass through the window's touch handling.
        Shell.tap(window, activity.getCurrentTab().addressBar.menuButton);
        Shell.tap(window, Shell.button(root, activity.getString(R.string.history)));
        // Walks three levels: the Today section, then the host under it, then the page URL under
        // the host.
        for (String label : new String[] {activity.getString(R.string.today), "example.com", "http://example.com/"}) {
            Shell.waitFor(() -> Shell.text(root, label) != null);
            // The extra second lets each newly opened level settle before its row is tapped.
            Shell.pass(1000);
            Shell.tap(window, Shell.button(root, label));
        }
        // The last tap must load the page's URL in the current tab.
        assertEquals("http://example.com/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    /** The text sizes of the views under v showing the label. */
    private static List<Float> sizes(View v, String label, List<Float> found) {
        // Matches only views whose text equals the label exactly; contentEquals compares against
        // any CharSequence.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) found.add(((TextView) v).getTextSize());
        // Searches depth-first in child order, so the first size found is the first match in the
        // tree.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sizes(((ViewGroup) v).getChildAt(i), label, found);
        return found;
    }

    // At a larger system font, a day's section title, a copy of its row's, is the row's size.
    @Test
    @Config(fontScale = 1.3f)
    public void sectionTitleKeepsItsRowsSizeAtALargerFont() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        ViewGroup root = activity.getRootLayout();
        activity.getCurrentTab().addressBar.showMenu();
        Shell.row(root, activity.getString(R.string.history)).performClick();
        String today = activity.getString(R.string.today);
        Shell.waitFor(() -> Shell.text(root, today) != null);
        List<Float> found = sizes(root, today, new ArrayList<>());
        // Requires exactly two matching views, both the size of the first. A third match or a
        // differing size fails.
        assertEquals(Arrays.asList(found.get(0), found.get(0)), found);
    }

    @Test
    public void hostMarkedAsAdNeedsPremiumThenEntriesAndSectionsAreRemoved() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        File host = new File(FileUtils.historyDir, "ads.example");
        FileUtils.writeText(host, "Ads\nhttp://ads.example/\n1\n\n");
        // The day directory is named by an epoch-millisecond value, and the header title is built
        // from that same value below.
        File day = new File(FileUtils.getHistoryArchive(), "1600000000000");
        day.mkdirs();
        FileUtils.writeText(new File(day, "old.example"), "Old\nhttp://old.example/\n1\n\n");
        ViewGroup root = activity.getRootLayout();
        activity.getCurrentTab().addressBar.showMenu();
        Shell.row(root, activity.getString(R.string.history)).performClick();
        String today = activity.getString(R.string.today);
        Shell.waitFor(() -> Shell.text(root, today) != null);
        Shell.pass(1000);
        Shell.click(root, today);
        Shell.waitFor(() -> Shell.text(root, "ads.example") != null);
        Shell.pass(1000);

        // Unpaid, marking shows the needs-premium message.
        Shell.button(root, "ads.example").performLongClick();
        // Shell.row is given only the first word of the mark_as_ad text.
        Shell.row(root, activity.getString(R.string.mark_as_ad).split(" ")[0]).performClick();
        assertNotNull(Shell.text(root, activity.getString(R.string.needspro)));
        // The OK button dismisses the message, so the next long press reaches the host row.
        Shell.click(root, activity.getString(android.R.string.ok));
        Shell.pass(1000);

        Shell.button(root, "ads.example").performLongClick();
        Shell.row(root, activity.getString(R.string.remove)).performClick();
        // Remove deletes the host's history file.
        assertFalse(host.exists());

        // The archived day's header removes the whole day.
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(1600000000000L);
        // The expected header reads weekday, " - ", month, day of month and year, built with
        // MainActivity's own name helpers.
        String dayTitle = MainActivity.getWeekdayName(date) + " - " + MainActivity.getMonthName(date)
                + ' ' + date.get(java.util.Calendar.DAY_OF_MONTH) + ' ' + date.get(java.util.Calendar.YEAR);
        Shell.button(root, dayTitle).performLongClick();
        Shell.row(root, activity.getString(R.string.remove)).performClick();
        // Removing the day header deletes the whole day directory, old.example included.
        assertFalse(day.exists());
    }

    @Test
    public void historySwitchInSettingsStopsRecording() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        // History on, as a user who keeps it would have it.
        HostActions.setHistoryDisabled(false);
        ViewGroup root = activity.getRootLayout();
        activity.showHomeMenu(null);
        Shell.row(root, activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.disable_history)) != null);
        Shell.row(root, activity.getString(R.string.disable_history)).performClick();
        assertTrue(HostActions.historyDisabled);

        BrowserTab tab = activity.getCurrentTab();
        // Reports progress 100 to the tab's chrome client, as a finished load would.
        // runStartedServices then runs any TabFinishedService that this start queued.
        shadowOf(tab.webView).getWebChromeClient().onProgressChanged(tab.webView, 100);
        runStartedServices(activity);
        File record = new File(FileUtils.historyDir, "example.org");
        // A bounded wait: it ends early only if the record appears. The assertion then requires
        // that it never did.
        Shell.waitFor(record::exists, 40);
        assertFalse(record.exists());
    }

    @Test
    public void submittedSearchShowsUnderTheHomeSearchBox() throws Exception {
        // A launcher intent opens the home screen with its search box rather than a page.
        MainActivity activity = Shell.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Shell.closeStartNotices(activity);
        HostActions.setHistoryDisabled(false);
        AutoCompleteTextView box = activity.getUrlInput();
        box.setText("red cats");
        // IME_ACTION_GO submits the typed text as a search.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        runStartedServices(activity);

        // Calling the focus listener with true stands in for the box gaining focus. The adapter's
        // first suggestion must then be the submitted term.
        box.getOnFocusChangeListener().onFocusChange(box, true);
        assertEquals("red cats", box.getAdapter().getItem(0));
    }
}
