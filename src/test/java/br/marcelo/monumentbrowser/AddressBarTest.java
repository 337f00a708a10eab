/*
 * Robolectric tests that drive the address bar, its overflow menu and the settings it opens
 * through the app's own views, then check what the tab's WebView loaded, which views are attached
 * and what was stored. start() launches the activity on a VIEW intent and stores it in the shared
 * field that find(), click() and menu() all search, so every test calls it before any helper. Rows
 * are found by their visible label and clicked, with the main looper idled afterwards so posted
 * work runs before the next lookup. swipe() feeds a synthetic touch sequence so the bar's gesture
 * handling sees a horizontal drag.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddressBarTest {
    /**
     * Set by start(); find, click and menu read it, so a second start() points them at the new
     * activity.
     */
    private MainActivity activity;

    // Starts the app on a VIEW intent; the start-up thread opens its URL in the first tab.
    private BrowserTab start() throws Exception {
        activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        // The current tab right after start-up is the first tab, the one the VIEW intent's URL
        // went to.
        return activity.getCurrentTab();
    }

    // The visible view whose text is the label (for a row's title, its row), or null.
    private static View find(View v, String label) {
        // A hidden view ends the search of its whole subtree, so a label that exists only in a
        // hidden panel gives null rather than a view no user could tap.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so a label with spans still matches. A text that
        // is not clickable hands back its parent.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
            return v.isClickable() ? v : (View) v.getParent();
        // Children are searched from last to first, depth first, and the first hit is returned, so
        // among duplicate labels the one added last, which draws on top, wins.
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    private void click(String label) {
        View v = find(activity.getRootLayout(), label);
        // The label is the failure message, so a missing row fails naming it instead of throwing
        // later on a null view.
        assertNotNull(label, v);
        v.performClick();
        // Two seconds of virtual time let delayed posts and open animations run before the caller
        // looks for the next row.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private void menu(BrowserTab tab, String label) {
        // The menu button opens the overflow menu; the one-second idle lets it attach before its
        // row is searched.
        tab.addressBar.menuButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(label);
    }

    private void swipe(View v, float dx) {
        // Four events at y=20 starting at x=300, 20 ms apart: down, a move of half the distance, a
        // move of the full distance, up. With dx=400 the finger passes x=500 and ends at x=700
        // within 60 ms; a negative dx drags left.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300 + dx / 2, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 300 + dx, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300 + dx, 20, 0));
        // Runs whatever the gesture posted, such as opening a panel.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void submittedTextLoadsAsUrlAsHostOrWithTheChosenEngine() throws Exception {
        BrowserTab tab = start();
        // The engine is chosen in the settings that the overflow menu's Settings row opens.
        menu(tab, activity.getString(R.string.settings));
        // A settings row's label is its name followed by ": " and the current value, so this text
        // matches only while the default engine is set; clicking it lists the engines to choose
        // from.
        click(activity.getString(R.string.search_engine) + ": Google");
        click("Bing");
        String[][] cases = {
                {"https://example.org/a", "https://example.org/a"},
                {"example.org", "http://example.org"},
                {"two words", SearchEngines.bingSearch + "two+words"}};
        for (String[] c : cases) {
            // A click on the shown label puts the editable input in its place; Done then submits
            // the text as the keyboard would.
            tab.addressBar.urlText.performClick();
            tab.addressBar.urlInput.setText(c[0]);
            tab.addressBar.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(c[1], shadowOf(tab.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void submittedTextClosesTheFieldAndSavesTheTerm() throws Exception {
        BrowserTab tab = start();
        View decor = activity.getWindow().getDecorView();
        // A mailto: address (handed to another app), then an https one after the settings form was opened and closed.
        for (String text : new String[] {"mailto:someone@example.org", "https://example.org/b"}) {
            Shell.tap(decor, tab.addressBar.urlText);
            assertTrue(tab.addressBar.urlInput.isFocused());
            tab.addressBar.urlInput.setText(text);
            tab.addressBar.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // -1 means the input was taken out of the bar, and the label must show again in its
            // place.
            assertEquals(-1, tab.addressBar.indexOfChild(tab.addressBar.urlInput));
            assertTrue(tab.addressBar.urlText.isShown());
            // Each submitted text, whatever its scheme, starts a service that carries it in the
            // URL extra.
            assertEquals(text, shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(IntentExtras.EXTRA_URL));
            // The settings form is opened and closed with Back before the next round, which must
            // still open the field, and a second of time passes first.
            menu(tab, activity.getString(R.string.settings));
            activity.onBackPressed();
            Shell.pass(1000);
        }
        assertEquals("https://example.org/b", shadowOf(tab.webView).getLastLoadedUrl());
    }

    @Test
    public void firstSubmitKeepsTheLabelAndATapBesideOrBackClosesTheField() throws Exception {
        BrowserTab tab = start();
        View decor = activity.getWindow().getDecorView();
        AddressBar bar = tab.addressBar;
        Shell.tap(decor, bar.urlText);
        bar.urlInput.setText("https://example.org/b");
        bar.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("https://example.org/b", shadowOf(tab.webView).getLastLoadedUrl());
        // After the first submit the label sits in the bar again and is shown.
        assertSame(bar, bar.urlText.getParent());
        assertTrue(bar.urlText.isShown());
        // A tap on the page beside the open field, then Back as the keyboard hands it over.
        for (int i = 0; i < 2; i++) {
            Shell.pass(1000);
            Shell.tap(decor, bar.urlText);
            assertSame(bar, bar.urlInput.getParent());
            // Round 0 taps the page beside the field; round 1 hands Back to the input's pre-IME
            // hook as an ACTION_UP, the stage that sees the key before the keyboard.
            if (i == 0) Shell.tap(decor, tab.webView);
            else bar.urlInput.onKeyPreIme(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            // Either way the input is detached and the label shown again.
            assertNull(bar.urlInput.getParent());
            assertTrue(bar.urlText.isShown());
        }
    }

    @Test
    public void enterAndBackFromAHardwareKeyboardCloseTheFieldAndTheAddressFollowsThePage() throws Exception {
        BrowserTab tab = start();
        View decor = activity.getWindow().getDecorView();
        AddressBar bar = tab.addressBar;
        // Round 0 submits with Enter and checks the load; round 1 closes with Back, and only the
        // closing is checked.
        for (int i = 0; i < 2; i++) {
            Shell.pass(1000);
            Shell.tap(decor, bar.urlText);
            // Typing on a hardware keyboard takes the window out of touch mode.
            ReflectionHelpers.callInstanceMethod(decor.getViewRootImpl(), "ensureTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
            bar.urlInput.setText("b.example/two");
            // Each key goes as a down then an up event: Enter through the decor view's dispatch,
            // so it reaches the focused input, and Back straight to the input's pre-IME hook.
            for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
                if (i == 0) decor.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_ENTER));
                else bar.urlInput.onKeyPreIme(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            if (i == 0) assertEquals("http://b.example/two", shadowOf(tab.webView).getLastLoadedUrl());
            assertNull(bar.urlInput.getParent());
            assertFalse(bar.urlInput.isFocused());
            assertTrue(bar.urlText.isShown());
            String url = i == 0 ? "http://c.example/three" : "http://d.example/four";
            shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, url);
            assertEquals(url, bar.getUrlText());
            assertEquals(Uri.parse(url).getHost(), bar.urlText.getText().toString());
        }
    }

    @Test
    public void homeSearchBoxOpensItsTextInANewTabAndKeepsTheTerm() throws Exception {
        BrowserTab first = start();
        // The start-up sequence wires the box a moment after the first tab shows.
        Shell.waitFor(() -> activity.getUrlInput() != null);
        AutoCompleteTextView box = activity.getHomeSearchSurface().findViewById(R.id.HOME_SEARCH_BOX);
        // The activity's URL input is the home screen's search box itself, not a copy.
        assertSame(box, activity.getUrlInput());
        box.setText("example.com");
        // GO opens the text in a new tab, so the test waits for the current tab to change; the box
        // is emptied afterwards.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        Shell.waitFor(() -> activity.getCurrentTab() != first);
        assertEquals("http://example.com", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
        assertEquals("", box.getText().toString());
        // The term is saved by the service and listed under the box when it gets the focus again.
        Intent save = shadowOf(activity.getApplication()).getAllStartedServices().stream()
                .filter(i -> ActionNames.ACTION_SAVE_SUGGESTION.equals(i.getAction())).findFirst().get();
        EnableHistoryRunnable.INSTANCE.run();
        Robolectric.buildService(TabFinishedService.class, save).create().startCommand(0, 1);
        File terms = FileUtils.getRecentSearchTerms();
        // The term may be written after the service returns, so the test waits for the file to
        // have text.
        Shell.waitFor(() -> terms.exists() && FileUtils.readText(terms).length() > 0);
        // The focus listener is called directly, as a gained focus would call it, and it fills the
        // box's suggestions with the saved term first.
        box.getOnFocusChangeListener().onFocusChange(box, true);
        assertEquals("example.com", box.getAdapter().getItem(0));
        // A later term that ends the first one leaves the first whole.
        Robolectric.buildService(TabFinishedService.class, new Intent(save).putExtra(IntentExtras.EXTRA_URL, "ample.com")).create().startCommand(0, 1);
        Shell.waitFor(() -> FileUtils.readText(terms).startsWith("ample.com"));
        // Newest first, one term per line with a trailing newline: "ample.com" is the end of
        // "example.com", yet both lines stay whole.
        assertEquals("ample.com\nexample.com\n", FileUtils.readText(terms));
    }

    @Test
    public void swipesAndLongPressRunTheActionsChosenInSettings() throws Exception {
        BrowserTab tab = start();
        // Each row shows its action and current value; a click lists the actions to pick from. The
        // long-press row shows no value yet, so its label ends in ": ".
        activity.toggleSettings();
        click(activity.getString(R.string.swipe_right) + ": Back");
        click(activity.getString(R.string.history));
        click(activity.getString(R.string.swipe_left) + ": Forward");
        click(activity.getString(R.string.bookmarks));
        click(activity.getString(R.string.long_press) + ": ");
        click("Close all tabs");
        // The three choices are read back together as one stored number.
        assertEquals(8, HostActions.getSwipeModeSetting());

        // A 400-pixel drag right on the label opens History, one left opens Bookmarks: the chosen
        // actions replaced the defaults.
        swipe(tab.addressBar.urlText, 400);
        assertNotNull(find(activity.getRootLayout(), activity.getString(R.string.history)));
        swipe(tab.addressBar.urlText, -400);
        assertNotNull(find(activity.getRootLayout(), activity.getString(R.string.bookmarks)));
        // Close all tabs ends on the home screen, as the menu's close-all does.
        tab.addressBar.urlText.performLongClick();
        // The tabs close after the long press returns, so the test waits until none is open and
        // none is current.
        Shell.waitFor(() -> BrowserTab.openTabs.isEmpty() && activity.getCurrentTab() == null);
        assertTrue(BrowserTab.openTabs.isEmpty());
        assertEquals(View.VISIBLE, activity.getHomeLayout().getVisibility());
    }

    @Test
    public void backChosenForSwipeAndLongPressStandsAfterANewStart() throws Exception {
        // Both gestures are set to Back, then the app is started again and the gestures are used
        // there.
        start();
        activity.toggleSettings();
        click(activity.getString(R.string.swipe_left) + ": Forward");
        click("Back");
        click(activity.getString(R.string.long_press) + ": ");
        click("Back");
        BrowserTab tab = start();
        // Three entries go onto the history, the third being current; a left swipe and a long
        // press each go back one page, 3 to 2 to 1.
        for (String page : new String[] {"https://example.org/1", "https://example.org/2", "https://example.org/3"})
            shadowOf(tab.webView).pushEntryToHistory(page);
        swipe(tab.addressBar.urlText, -400);
        tab.addressBar.urlText.performLongClick();
        assertEquals("https://example.org/1", tab.webView.getUrl());
    }

    @Test
    public void desktopSiteSwitchesOnlyThisTabsUserAgent() throws Exception {
        BrowserTab tab = start();
        // Read before the switch so the next page's tab can be compared with it.
        String mobile = tab.webView.getSettings().getUserAgentString();
        menu(tab, activity.getString(R.string.desktop_site));
        assertEquals(UserAgents.desktop, tab.webView.getSettings().getUserAgentString());
        assertTrue(tab.desktopMode);
        activity.loadUrl("https://example.net/");
        // The tab current after the activity loads a new address has the mobile agent, not the
        // desktop one.
        assertEquals(mobile, activity.getCurrentTab().webView.getSettings().getUserAgentString());
    }

    @Test
    public void overflowRowsDoWhatTheirLabelsSay() throws Exception {
        BrowserTab tab = start();
        // Icon rows: reload, back (forward: TabsTest's back-and-forward tests, info: the security test).
        menu(tab, "\uE863");
        // The shadow counts reload calls, so one means the row reloaded once.
        assertEquals(1, shadowOf(tab.webView).getReloadInvocations());
        shadowOf(tab.webView).pushEntryToHistory("https://example.org/");
        // Navigating and pushing history entries by hand gives the back row a page to return to.
        tab.navigate("https://example.net/");
        shadowOf(tab.webView).pushEntryToHistory("https://example.net/");
        menu(tab, "\uE408");
        assertEquals("https://example.org/", tab.webView.getUrl());
        // Each text row's label, and a text its result shows (Settings: the engine test;
        // fullscreen and private tabs: TabsTest).
        int[][] rows = {
                {R.string.history, R.string.history},
                {R.string.bookmarks, R.string.bookmarks},
                {R.string.saved_pages, R.string.saved_pages},
                {R.string.media_download, R.string.media_inspector},
                {R.string.page, R.string.save_page},
                {R.string.extras, R.string.super_cache},
                {R.string.exit, R.string.clear_data_exit}};
        // The menu is reopened for each row; the failure message names the row whose result did
        // not show.
        for (int[] r : rows) {
            menu(tab, activity.getString(r[0]));
            assertNotNull(activity.getString(r[0]), find(activity.getRootLayout(), activity.getString(r[1])));
        }
        menu(tab, activity.getString(R.string.downloads));
        // Downloads attaches the panel layout directly to the root layout.
        assertSame(activity.getRootLayout(), activity.getPanelLayout().getParent());
        menu(tab, activity.getString(R.string.share));
        // Share starts a chooser, not a single app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        menu(tab, activity.getString(R.string.new_tab));
        BrowserTab second = activity.getCurrentTab();
        // New tab makes the new tab current and loads the home page in it.
        assertEquals(HostActions.homePage, shadowOf(second.webView).getLastLoadedUrl());
        // Home: the tab becomes a card and the home screen shows.
        menu(second, "\uE88A");
        assertSame(activity.getCoherentTaber(), second.getParent());
        assertEquals(View.VISIBLE, activity.getHomeLayout().getVisibility());
    }

    // The site security dialog has no string resource: its header and labels are the app's own texts.
    private static final String SECURITY = "\u0411\u0435\u0437\u043e\u043f\u0430\u0441\u043d\u043e\u0441\u0442\u044c";
    private static final String SECURE = "\u0412\u0415\u0411-\u0421\u0422\u0420\u0410\u041d\u0418\u0426\u0410 \u0417\u0410\u0429\u0418\u0429\u0415\u041d\u0410 SSL";
    private static final String NOT_SECURE = "\u0412\u0415\u0411-\u0421\u0422\u0420\u0410\u041d\u0418\u0426\u0410 \u041d\u0415 \u0411\u0415\u0417\u041e\u041f\u0410\u0421\u041d\u0410";

    @Test
    public void securityDialogShowsWhetherThePageIsSecure() throws Exception {
        BrowserTab tab = start();
        // An http page has no certificate: it gets the warning icon, and a tap on it the dialog.
        shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, "http://example.org/");
        // A down and an up 30 ms apart at x=60 make a short tap near the label's start.
        long t = SystemClock.uptimeMillis();
        tab.addressBar.urlText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 20, 0));
        tab.addressBar.urlText.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 60, 20, 0));
        ShadowLooper.idleMainLooper();
        // The warning flag was set when the http page finished.
        assertTrue(tab.addressBar.warningShown);
        assertNotNull(find(activity.getRootLayout(), SECURITY));
        assertNotNull(find(activity.getRootLayout(), NOT_SECURE));
        assertNull(find(activity.getRootLayout(), SECURE));
        click(NOT_SECURE);

        // An https page whose WebView holds a valid certificate: the info icon of the menu shows it.
        SslCertificate cert = new SslCertificate("CN=example.org", "CN=Test CA", new Date(0), new Date(t + 86400000L * 365 * 1000));
        // WebView sends its calls to the private mProvider field; a dynamic proxy over the same
        // interfaces returns the test certificate for getCertificate and passes every other call
        // to the real provider.
        Object provider = ReflectionHelpers.getField(tab.webView, "mProvider");
        ReflectionHelpers.setField(WebView.class, tab.webView, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
                provider.getClass().getInterfaces(), (p, m, a) -> m.getName().equals("getCertificate") ? cert : m.invoke(provider, a)));
        shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, "https://example.org/");
        // An https page with a certificate clears the warning.
        assertFalse(tab.addressBar.warningShown);
        menu(tab, "\uE88F");
        assertNotNull(find(activity.getRootLayout(), SECURE));
        // The dialog lists the subject's and issuer's CN values only, each under its heading.
        assertNotNull(find(activity.getRootLayout(), "Certificate issued to:\n example.org\nCertificate issued by:\nTest CA\n"));
    }
}
