package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

    private Object load(String url) {
        return web.webViewClient.shouldInterceptRequest(web, Shell.request(url));
    }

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
        FileUtils.writeText(HostActions.getUrlListFile(), list, false);
    }

    private void adBlockOn(String blocked) throws Exception {
        setting(R.string.ad_block).performClick();
        openPage("https://news.example/");
        Shell.waitFor(() -> load(blocked) != null);
    }

    // The settings row opens the editor; its Save row writes the text and reloads the list.
    private void editList(int row, String text, Shell.Condition loaded) throws Exception {
        setting(row).performClick();
        EditText input = Shell.find(activity.getRootLayout(), EditText.class);
        input.setText(text);
        Shell.row((ViewGroup) input.getParent(), activity.getString(R.string.save)).performClick();
        Shell.waitFor(loaded);
    }

    @Test
    public void adBlockToggleLoadsListsAndFiltersRequests() throws Exception {
        start("ads.tracker.example\n*.adnet.example\n~doubleclick\n<pop.\n/~/adframe\n!news.example : /banner");
        assertNull(load("https://ads.tracker.example/a.js"));
        View adBlock = setting(R.string.ad_block);
        adBlock.performClick();
        assertTrue(HostActions.reblockEnabled);
        Shell.waitFor(() -> BrowserWebView.blockedSuffixes.length > 0 && BrowserWebView.ruleKeys.length > 0);
        openPage("https://news.example/");
        assertNotNull(load("https://ads.tracker.example/a.js"));
        assertNotNull(load("https://cdn.adnet.example/a.js"));
        assertNotNull(load("https://ad.doubleclick.net/x"));
        assertNotNull(load("https://pop.site.example/x"));
        assertNotNull(load("https://cdn.site.example/adframe/1.html"));
        assertNotNull(load("https://news.example/banner/1.png"));
        assertNull(load("https://news.example/story.css"));
        assertNull(load("https://tracker.example/a.js"));
        // Off again: everything passes.
        adBlock.performClick();
        assertFalse(HostActions.reblockEnabled || new File(FileUtils.appDir, "REBLOCKX_Prefs").exists());
        assertNull(load("https://ads.tracker.example/a.js"));
    }

    @Test
    public void whitelistAndCustomRulesEditedAsText() throws Exception {
        start("ads.tracker.example");
        adBlockOn("https://ads.tracker.example/a.js");
        editList(R.string.custom_rules, "~evil, Bad.Host.example", () -> load("https://x.evil.org/") != null);
        assertEquals("~evil\nbad.host.example", FileUtils.readText(HostActions.getCustomRulesFile()));
        assertNotNull(load("https://x.evil.org/"));
        assertNotNull(load("https://bad.host.example/"));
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
            FileUtils.writeText(ConfigUrlBuilder.getBaseFile(), server.base(), false);
            adBlockOn("https://a.fromzip.example/");
            assertTrue(FileUtils.readText(HostActions.getVersionFile()).startsWith("v2"));
            assertNotNull(load("https://a.fromzip.example/"));
            assertNotNull(load("https://served.example/x"));
            assertNull(load("https://old.example/x"));
        } finally {
            server.stop();
        }
    }
}
