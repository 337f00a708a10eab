/*
 * Robolectric tests of the browser shell's tab handling. Each test starts MainActivity through
 * Shell with a launcher or URL intent, then acts as a user would: it clicks tab-bar buttons, menu
 * rows or cards, or feeds touch events straight to the listeners. Results are read from the
 * current tab, its shadow WebView's last loaded URL or history, static state in HostActions and
 * BrowserTab, and marker files that carry private mode and fullscreen over to the next start.
 * Tests that make the app exit install a security manager that turns System.exit into an
 * exception, and the @After method removes it.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shell's jobs from the start: tabs, back and forward, private mode, exit, fullscreen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private static Intent launcher() {
        // Has no data URI, so a start with it shows the home screen rather than a page.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static String url(BrowserTab tab) {
        // This is the last URL handed to the WebView to load. The back and forward tests read
        // webView.getUrl instead, because moving through history loads nothing new.
        return Shadows.shadowOf(tab.webView).getLastLoadedUrl();
    }

    private static MainActivity startWithTab(String url) throws Exception {
        MainActivity activity = Shell.start(url);
        // The condition is never true, so this call is used only for the waiting it does before
        // the start notices are closed.
        Shell.waitFor(() -> false, 20);
        Shell.closeStartNotices(activity);
        return activity;
    }

    // Opens the tab's overflow menu and clicks the row showing the label, as a user does.
    private static void menuRow(MainActivity activity, String label) {
        activity.getCurrentTab().addressBar.menuButton.performClick();
        // The pause lets the menu appear before its row is searched for and clicked.
        Shell.pass(1000);
        Shell.click(activity.getRootLayout(), label);
    }

    // System.exit throws instead, so that a test sees what the app did before leaving.
    private static void catchExit() {
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets the new manager allow every other operation, so only
            // exiting is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    public void allowExit() {
        // Removes the exit trap so later tests and the test runner can exit normally.
        System.setSecurityManager(null);
    }

    @Test
    public void launcherStartShowsTheHomeScreenAndNoTab() throws Exception {
        MainActivity activity = Shell.start(launcher());
        assertEquals(View.VISIBLE, activity.getHomeLayout().getVisibility());
        // No tab exists until one is opened, but the tabs bar is still shown.
        assertNull(activity.getCurrentTab());
        assertEquals(View.VISIBLE, activity.getTabsBar().getVisibility());
    }

    @Test
    public void viewIntentLoadsItsUrlInATab() throws Exception {
        assertEquals("https://example.org/", url(Shell.start("https://example.org/").getCurrentTab()));
    }

    @Test
    public void privateExtraStartsAPrivateSession() throws Exception {
        MainActivity activity = Shell.start(launcher().putExtra("private", true));
        // The private extra flips the static flag and moves recent tabs under the cache directory.
        assertTrue(HostActions.privateMode);
        assertTrue(FileUtils.recentTabsDir.getPath().startsWith(activity.getCacheDir().getPath()));
    }

    // A page may not read other origins from a file, nor run plain-HTTP scripts on a secure page; a private tab keeps no site storage.
    @Test
    public void pagesKeepToTheirOriginAndPrivateTabsStoreNothing() throws Exception {
        WebSettings page = Shell.start("https://example.org/").getCurrentTab().webView.getSettings();
        assertFalse(page.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getMixedContentMode());
        assertTrue(page.getDomStorageEnabled() && page.getDatabaseEnabled());
        MainActivity activity = Shell.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")).putExtra("private", true));
        // The tab of this second start is checked only after the wait, since it may appear later
        // than start returns.
        Shell.waitFor(() -> activity.getCurrentTab() != null);
        WebSettings privateTab = activity.getCurrentTab().webView.getSettings();
        assertFalse(privateTab.getDomStorageEnabled() || privateTab.getDatabaseEnabled());
    }

    @Test
    public void newTabButtonOpensTheHomePageInFrontAndTheOldTabBecomesACard() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        BrowserTab first = activity.getCurrentTab();
        activity.getTabsBar().findViewById(R.id.NewTabButton).performClick();
        BrowserTab second = activity.getCurrentTab();
        assertNotSame(first, second);
        // The new tab loads HostActions.homePage, and the old tab is moved into the coherent taber
        // as a card.
        assertEquals(HostActions.homePage, url(second));
        assertSame(activity.getCoherentTaber(), first.getParent());
    }

    @Test
    public void tappingACardInTheOverviewShowsItsTab() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        BrowserTab first = activity.getCurrentTab();
        activity.getTabsBar().findViewById(R.id.NewTabButton).performClick();
        BrowserTab second = activity.getCurrentTab();
        View window = activity.getWindow().getDecorView();
        // The tabs button turns the new tab into the front card; a finger's tap on that card opens it.
        Shell.tap(window, second.addressBar.tabsButton);
        Shell.tap(window, second.headerView);
        Shell.pass(1000);
        assertSame(second, activity.getCurrentTab());
        // Opening the card moves the tab back into the root layout, while the other tab stays a
        // card.
        assertSame(activity.getRootLayout(), second.getParent());
        assertEquals(HostActions.homePage, url(second));
        assertSame(activity.getCoherentTaber(), first.getParent());
    }

    // The rows of the tab list: its SwipeLayout2s.
    private static SwipeRowLayout row(View v, String title) {
        // This is a depth-first search that returns the first SwipeRowLayout holding the title,
        // checking a row before its children, and it returns null when nothing matches.
        if (v instanceof SwipeRowLayout && Shell.text(v, title) != null) return (SwipeRowLayout) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SwipeRowLayout found = row(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void tabListSwitchesToATabAndItsXClosesOne() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        BrowserTab first = activity.getCurrentTab();
        activity.getTabsBar().findViewById(R.id.NewTabButton).performClick();
        BrowserTab second = activity.getCurrentTab();
        activity.toggleTabOverlay();
        Shell.waitFor(() -> row(activity.getTabListPanel(), first.tabBar.getTitle()) != null);
        // The row's tap callback is called directly, and it must switch tabs and close the list
        // panel, which then reads as null.
        row(activity.getTabListPanel(), first.tabBar.getTitle()).getOnTap().run();
        Shell.pass(1000);
        assertSame(first, activity.getCurrentTab());
        assertNull(activity.getTabListPanel());

        activity.toggleTabOverlay();
        Shell.waitFor(() -> row(activity.getTabListPanel(), second.tabBar.getTitle()) != null);
        SwipeRowLayout secondRow = row(activity.getTabListPanel(), second.tabBar.getTitle());
        // The row's last child is its close button. Clicking it destroys the tab, drops it from
        // openTabs and leaves the other tab current.
        secondRow.getChildAt(secondRow.getChildCount() - 1).performClick();
        Shell.pass(1000);
        assertTrue(second.destroyed);
        assertFalse(BrowserTab.openTabs.contains(second));
        assertSame(first, activity.getCurrentTab());
    }

    @Test
    public void swipingACardAwayClosesItsTab() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        BrowserTab first = activity.getCurrentTab();
        activity.getTabsBar().findViewById(R.id.NewTabButton).performClick();
        TabSwipeTouchListener swipe = first.headerView.touchHandler;
        long t = SystemClock.uptimeMillis();
        // Events go straight to the card's handler: a press, a move down by half the screen height
        // and a release. With a screen height of 1600, for example, the finger travels from y 100
        // to y 900.
        swipe.onTouchEnd(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.onTouchEnd(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + activity.getScreenHeight() / 2, 0));
        swipe.onTouchEnd(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100 + activity.getScreenHeight() / 2, 0));
        Shell.pass(1000);
        assertTrue(first.destroyed);
        // The second tab is in front and is not a card, so removing the swiped card leaves the
        // taber empty.
        assertEquals(0, activity.getCoherentTaber().getChildCount());
    }

    @Test
    public void backAndForwardWithoutSuperCacheStayInTheWebView() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        BrowserTab tab = activity.getCurrentTab();
        // The WebView puts each page it has loaded into its history.
        Shadows.shadowOf(tab.webView).pushEntryToHistory("https://a.example/");
        tab.navigate("https://b.example/");
        Shadows.shadowOf(tab.webView).pushEntryToHistory("https://b.example/");
        activity.onBackPressed();
        assertEquals("https://a.example/", tab.webView.getUrl());
        // Forward is the menu row labelled with this glyph, used here as it stands.
        menuRow(activity, "\uE409");
        assertEquals("https://b.example/", tab.webView.getUrl());
    }

    @Test
    public void backAndForwardWithSuperCacheSwitchBetweenKeptWebViews() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        // With the super cache on, navigating keeps the old page's WebView in tabController.tabs
        // and gives the tab a new one, so back and forward swap whole WebViews.
        SuperCacheEnableTask.instance.run();
        BrowserTab tab = activity.getCurrentTab();
        BrowserWebView pageA = tab.webView;
        tab.navigate("https://b.example/");
        Shell.waitFor(() -> tab.tabController.tabs.size() == 2);
        BrowserWebView pageB = tab.webView;
        assertNotSame(pageA, pageB);
        assertEquals("https://b.example/", Shadows.shadowOf(pageB).getLastLoadedUrl());
        activity.onBackPressed();
        assertSame(pageA, tab.webView);
        menuRow(activity, "\uE409");
        assertSame(pageB, tab.webView);
        // The cache is switched off again so the next test starts without it.
        SuperCacheDisableTask.instance.run();
    }

    @Test
    public void privateModeOnAndOffRestartsIntoTheChosenSession() throws Exception {
        // Choosing a private tab may exit the app so it can restart, so the trap is set before the
        // first menu click.
        catchExit();
        MainActivity activity = startWithTab("https://a.example/");
        menuRow(activity, activity.getString(R.string.new_private_tab));
        Shell.pass(100);
        // The choice is kept in a file. The next launcher start reads it, turns private mode on
        // and deletes the file.
        assertTrue(HostActions.getPrivateModeFile().exists());
        Shell.start(launcher());
        assertTrue(HostActions.privateMode);
        assertFalse(HostActions.getPrivateModeFile().exists());

        MainActivity inPrivate = Shell.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://a.example/")).putExtra("private", true));
        Shell.waitFor(() -> inPrivate.getCurrentTab() != null);
        Shell.closeStartNotices(inPrivate);
        menuRow(inPrivate, inPrivate.getString(R.string.new_private_tab_exit));
        Shell.pass(100);
        assertFalse(HostActions.getPrivateModeFile().exists());
        Shell.start(launcher());
        assertFalse(HostActions.privateMode);
    }

    private static void exitThroughTheDialog(MainActivity activity, boolean clear) {
        MenuBuilder.showExitDialog(activity);
        if (clear) {
            // The clear-data switch is pressed before the trap is set, so only the exit click is
            // expected to throw.
            Shell.button(activity.getRootLayout(), activity.getString(R.string.clear_data_exit)).performClick();
        }
        catchExit();
        try {
            Shell.button(activity.getRootLayout(), activity.getString(R.string.exit).toLowerCase()).performClick();
        } catch (SecurityException e) {
            return;
        }
        throw new AssertionError("did not exit");
    }

    @Test
    public void exitKeepsTheTabsUnlessClearingIsSwitchedOn() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        activity.getTabsBar().findViewById(R.id.NewTabButton).performClick();
        Shell.pass(1000);
        exitThroughTheDialog(activity, false);
        assertTrue(FileUtils.recentTabsDir.listFiles().length > 0);
        // Lifts the trap before the history file is made. exitThroughTheDialog sets it again for
        // the second exit.
        System.setSecurityManager(null);
        assertTrue(new File(FileUtils.historyDir, "h").createNewFile());
        exitThroughTheDialog(activity, true);
        assertTrue(MainActivity.getClearExitFile().exists());
        // Clearing on exit writes the clear-exit marker and empties the history directory.
        assertEquals(0, FileUtils.historyDir.list().length);
    }

    @Test
    public void fullscreenHidesTheBarsAndIsKeptAcrossStarts() throws Exception {
        MainActivity activity = startWithTab("https://a.example/");
        menuRow(activity, activity.getString(R.string.fullscreen));
        // Turning fullscreen on sets FLAG_FULLSCREEN now, and the next start restores it. Choosing
        // the row again switches it off for the start after that.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(Shell.start(launcher()).isFullscreen());
        activity = startWithTab("https://a.example/");
        menuRow(activity, activity.getString(R.string.fullscreen));
        assertFalse(Shell.start(launcher()).isFullscreen());
    }
}
