/*
 * Robolectric tests of content blocking and pop-up permission: list files are written, blocking is
 * switched on from the settings form, and the tab's WebViewClient is then called directly.
 * shouldInterceptRequest returning non-null means a request is blocked and null means it passes,
 * while shouldOverrideUrlLoading sets the page that later requests come from. start() fills the
 * shared activity and web fields that the helpers use, so each test calls it first, and
 * Shell.finish runs after each test. Pop-up tests feed onCreateWindow a WebViewTransport and look
 * at the window the app puts in it.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.util.Collections;

import listserver.ListServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    @After
    public void finish() {
        Shell.finish();
    }

    private MainActivity activity;
    private BrowserWebView web;

    /**
     * A non-null response stands in for the real one; null lets the WebView fetch the URL itself.
     */
    private Object load(String url) {
        return web.webViewClient.shouldInterceptRequest(web, Shell.request(url));
    }

    /**
     * Sets the page whose requests follow, against which whitelist and per-site rules are judged.
     */
    private void openPage(String url) {
        web.webViewClient.shouldOverrideUrlLoading(web, Shell.request(url));
    }

    // Opens the settings form (a new one each time) and returns its row.
    private View setting(int title) {
        activity.toggleSettings();
        return Shell.row(activity.getRootLayout(), activity.getString(title));
    }

    private void start(String list) throws Exception {
        activity = Shell.start("https://news.example/");
        web = activity.getCurrentTab().webView;
        // Written after the start but before blocking is switched on, so the first load of the
        // lists reads it.
        FileUtils.writeText(HostActions.getUrlListFile(), list, false);
    }

    private void adBlockOn(String blocked) throws Exception {
        // Switching on loads the lists in the background; a block on the given URL shows the
        // loading has finished.
        setting(R.string.ad_block).performClick();
        openPage("https://news.example/");
        Shell.waitFor(() -> load(blocked) != null);
    }

    // The settings row opens the editor; its Save row writes the text and reloads the list.
    private void editList(int row, String text, Shell.Condition loaded) throws Exception {
        setting(row).performClick();
        // The editor's text field, found by its type.
        EditText input = Shell.find(activity.getRootLayout(), EditText.class);
        input.setText(text);
        // Save is looked for only in the field's parent, so no Save elsewhere on screen is
        // clicked.
        Shell.row((ViewGroup) input.getParent(), activity.getString(R.string.save)).performClick();
        // Saving reloads in the background; the condition tells when the new text is in effect.
        Shell.waitFor(loaded);
    }

    @Test
    public void adBlockToggleLoadsListsAndFiltersRequests() throws Exception {
        // One line for each list form; the asserts below pair each form with a URL it blocks.
        start("ads.tracker.example\n*.adnet.example\n~doubleclick\n<pop.\n/~/adframe\n!news.example : /banner");
        // Blocking is off at start, so even a listed host passes.
        assertNull(load("https://ads.tracker.example/a.js"));
        View adBlock = setting(R.string.ad_block);
        adBlock.performClick();
        assertTrue(HostActions.adBlockEnabled);
        // The lists are loaded once both arrays have entries.
        Shell.waitFor(() -> BrowserWebView.blockedSuffixes.length > 0 && BrowserWebView.ruleKeys.length > 0);
        openPage("https://news.example/");
        assertNotNull(load("https://ads.tracker.example/a.js"));
        assertNotNull(load("https://cdn.adnet.example/a.js"));
        assertNotNull(load("https://ad.doubleclick.net/x"));
        assertNotNull(load("https://pop.site.example/x"));
        assertNotNull(load("https://cdn.site.example/adframe/1.html"));
        assertNotNull(load("https://news.example/banner/1.png"));
        // Passed: another path on the same site, and the parent domain of a listed host, since
        // "ads.tracker.example" does not cover "tracker.example".
        assertNull(load("https://news.example/story.css"));
        assertNull(load("https://tracker.example/a.js"));
        // Off again: everything passes.
        adBlock.performClick();
        // Off also removes the prefs file, so neither the flag nor the file is left.
        assertFalse(HostActions.adBlockEnabled || new File(FileUtils.appDir, "REBLOCKX_Prefs").exists());
        assertNull(load("https://ads.tracker.example/a.js"));
    }

    @Test
    public void whitelistAndCustomRulesEditedAsText() throws Exception {
        start("ads.tracker.example");
        adBlockOn("https://ads.tracker.example/a.js");
        // Entries are split at commas, trimmed and lowercased, then saved one per line: "~evil,
        // Bad.Host.example" becomes "~evil\nbad.host.example".
        editList(R.string.custom_rules, "~evil, Bad.Host.example", () -> load("https://x.evil.org/") != null);
        assertEquals("~evil\nbad.host.example", FileUtils.readText(HostActions.getCustomRulesFile()));
        assertNotNull(load("https://x.evil.org/"));
        assertNotNull(load("https://bad.host.example/"));
        // Custom rules add to the list; its own host is still blocked.
        assertNotNull(load("https://ads.tracker.example/a.js"));
        // A whitelisted page loads everything it asks for.
        editList(R.string.whitelist, "news.example", () -> BrowserWebView.matchesBlockedPattern("news.example"));
        assertNull(load("https://ads.tracker.example/a.js"));
        assertNull(load("https://x.evil.org/"));
    }

    @Test
    public void listUpdateFromServerUnzipsAndLoadsTheLists() throws Exception {
        ListServer server = new ListServer("v2", Collections.singletonMap("urllist.txt", "served.example\n~fromzip"));
        try {
            start("old.example");
            // Pointing the config base at the local server before blocking is switched on makes
            // the switch fetch the served lists.
            FileUtils.writeText(ConfigUrlBuilder.getBaseFile(), server.base(), false);
            adBlockOn("https://a.fromzip.example/");
            // The version file starts with the served version, and the served list replaced the
            // local one, so the old host passes.
            assertTrue(FileUtils.readText(HostActions.getVersionFile()).startsWith("v2"));
            assertNotNull(load("https://a.fromzip.example/"));
            assertNotNull(load("https://served.example/x"));
            assertNull(load("https://old.example/x"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void strictMinersAndSocialListRowsAndAllowSiteSwitch() throws Exception {
        start("ads.tracker.example");
        // Each optional list gets its own file before blocking is switched on; each settings row
        // then brings its list in.
        FileUtils.writeText(HostActions.getUrlListStrictFile(), "strict.example", false);
        FileUtils.writeText(HostActions.getUrlListOptimizedFile(), "miner.example", false);
        FileUtils.writeText(HostActions.getAntisocialFile(), "*.facebook.com", false);
        FileUtils.writeText(HostActions.getAntisocialStrictFile(), "strictsocial.example", false);
        adBlockOn("https://ads.tracker.example/a.js");
        ViewGroup root = activity.getRootLayout();
        // Strict blocking needs premium: the free version says so and leaves the strict list out.
        Shell.row(root, activity.getString(R.string.strict_block)).performClick();
        // The free version refuses: a notice shows and the file getSantFile names stays absent.
        assertNotNull(Shell.text(root, activity.getString(R.string.needspro)));
        assertFalse(HostActions.getSantFile().exists());
        Shell.row(root, activity.getString(R.string.anti_miners)).performClick();
        Shell.waitFor(() -> load("https://miner.example/m.js") != null);
        assertNotNull(load("https://miner.example/m.js"));
        Shell.row(root, activity.getString(R.string.anti_social)).performClick();
        Shell.waitFor(() -> load("https://www.facebook.com/like.js") != null);
        assertNotNull(load("https://www.facebook.com/like.js"));
        // Switching the social list on also changes the stored search engine.
        assertEquals("DuckDuckGo", HostActions.getSearchEnginePref());
        // The strict social row appears only after the social list is on, so the test waits for
        // it.
        Shell.waitFor(() -> Shell.row(root, activity.getString(R.string.anti_social_strict)) != null);
        Shell.row(root, activity.getString(R.string.anti_social_strict)).performClick();
        Shell.waitFor(() -> load("https://strictsocial.example/") != null);
        assertNotNull(load("https://strictsocial.example/"));
        // The strict list was refused, so its host still passes.
        assertNull(load("https://strict.example/"));
        // The social list keeps its sites' pages out until "Allow <site>" lets them in.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, Shell.request("https://www.facebook.com/")));
        // The allow row is labelled with the domain of the wildcard entry.
        View allow = Shell.row(root, activity.getString(R.string.Allow) + " facebook.com");
        allow.performClick();
        // Allowing adds the host to the set matchesBlockedPattern accepts, and after that both the
        // site's pages and its other hosts' requests pass.
        Shell.waitFor(() -> BrowserWebView.matchesBlockedPattern("www.facebook.com"));
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, Shell.request("https://www.facebook.com/")));
        assertNull(load("https://static.facebook.com/like.js"));
        // A second click takes the allowance back and the pages are stopped again.
        allow.performClick();
        Shell.waitFor(() -> !BrowserWebView.matchesBlockedPattern("www.facebook.com"));
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, Shell.request("https://www.facebook.com/")));
    }

    @Test
    public void elementHidingRulesGoIntoThePageScript() throws Exception {
        start("!#news.example : .ad-box div>p.sponsor\nads.tracker.example");
        adBlockOn("https://ads.tracker.example/a.js");
        // The hiding selectors for the site are parsed in the background, so the test waits until
        // they are there.
        Shell.waitFor(() -> BrowserWebView.getElementHidingSelectors("news.example") != null);
        // The script injected into the page asks the app, through its MXAndroid bridge, what to hide.
        activity.getCurrentTab().webBridge.XMNT_DIRECTED_ELEMENTS();
        Shell.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null && shadowOf(web).getLastEvaluatedJavascript().contains("XmntNativeFls"));
        // Both selectors are joined with ", " into one rule that hides them, and "div>p.sponsor"
        // comes out as "div p.sponsor".
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("'.ad-box, div p.sponsor { display: none !important; }'"));
    }

    // The prompt showing the text: the first-run policy may show over it meanwhile, with buttons of the same names.
    private View prompt(String text) throws Exception {
        ViewGroup root = activity.getRootLayout();
        Shell.waitFor(() -> Shell.text(root, text) != null);
        View view = Shell.text(root, text);
        // Climbs to the root layout's direct child that holds the text, so buttons are looked up
        // only inside this prompt and not in a policy dialog with buttons of the same names.
        while (view.getParent() != root) {
            view = (View) view.getParent();
        }
        return view;
    }

    // A page asks for a new window, as window.open does.
    private WebView.WebViewTransport popup() {
        // The transport is the message's obj; the app is expected to put its new window into it.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        // Not a dialog, started by a user gesture; the message targets the main looper.
        web.webChromeClient.onCreateWindow(web, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        // Lets the prompt, or the answer remembered for the site, take effect.
        Shell.pass(1000);
        return transport;
    }

    @Test
    public void popupPromptPerSiteAndItsRememberedAnswer() throws Exception {
        start("");
        Shell.closeStartNotices(activity);
        ViewGroup root = activity.getRootLayout();
        setting(R.string.ask_popups).performClick();
        // The switch also writes its marker file.
        assertTrue(HostActions.askPopupsEnabled && new File(FileUtils.appDir, "stpx").exists());
        String ask = activity.getString(R.string.popup_permission_allow);
        // Allowed once: the window opens in a tab, and the next one asks again.
        WebView.WebViewTransport first = popup();
        Shell.click(prompt(ask), activity.getString(R.string.confirm));
        Shell.waitFor(() -> first.getWebView() != null);
        assertTrue(first.getWebView() instanceof BrowserWebView);
        // The window's tab hands a link to an app and closes; a navigation arriving after is let be.
        WebViewClient client = shadowOf(first.getWebView()).getWebViewClient();
        // true means the link is handed off and not loaded; 100 ms later the client is detached
        // from the window's tab.
        assertTrue(client.shouldOverrideUrlLoading(first.getWebView(), Shell.request("market://details?id=x")));
        Shell.pass(100);
        assertNull(((PageWebViewClient) client).attachedTab);
        // With no tab attached, the client returns false and the WebView loads the navigation
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(first.getWebView(), Shell.request("https://news.example/next")));
        WebView.WebViewTransport second = popup();
        View secondPrompt = prompt(ask);
        // Remember then Cancel: the host joins the denied set and is written to the second
        // permission file, and the window is not one of the app's.
        Shell.click(secondPrompt, activity.getString(R.string.remember_choice));
        Shell.click(secondPrompt, activity.getString(R.string.cancel));
        Shell.waitFor(() -> BrowserWebView.popupDeniedHosts.contains("news.example"));
        assertFalse(second.getWebView() instanceof BrowserWebView);
        assertTrue(FileUtils.readText(HostActions.getPopupPermissionFiles()[1]).contains("news.example"));
        // Remembered: the site's windows are blocked without asking.
        WebView.WebViewTransport third = popup();
        // The window is still filled without a prompt, but not with one of the app's web views.
        Shell.waitFor(() -> third.getWebView() != null);
        assertFalse(third.getWebView() instanceof BrowserWebView);
        assertNull(Shell.text(root, ask));
        // Block pop-ups: no window at all, from any site.
        Shell.row(root, activity.getString(R.string.allow_popups)).performClick();
        assertTrue(HostActions.popupsEnabled && new File(FileUtils.appDir, "pop").exists());
        // The remembered denial is cleared, so an empty window can only come from this switch.
        BrowserWebView.popupDeniedHosts.clear();
        assertNull(popup().getWebView());
        assertNull(Shell.text(root, ask));
    }
}
