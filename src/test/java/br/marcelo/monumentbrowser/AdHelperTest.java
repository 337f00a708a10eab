package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import br.marcelu.monumentbrowser.R;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;

import listserver.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @Test
    public void interstitialCounterRunsOnlyWithAdsEnabled() {
        ActivityPrefs.setAdInterval(2);
        ActivityPrefs.setCount(0);
        ActivityPrefs.setInterstitial(new InterstitialAd(RuntimeEnvironment.getApplication()));

        // With ads off, showAd must not touch the counter at all.
        ActivityPrefs.setAdsEnabled(false);
        ActivityPrefs.adHelper.showAd();
        assertEquals(0, ActivityPrefs.getCount());

        ActivityPrefs.setAdsEnabled(true);
        // Each call counts one, so two calls reach the interval of 2.
        ActivityPrefs.adHelper.showAd();
        ActivityPrefs.adHelper.showAd();
        assertEquals(2, ActivityPrefs.getCount());
        // At the interval the loaded interstitial is shown and the counter moves past it.
        ActivityPrefs.adHelper.showAd();
        assertEquals(4, ActivityPrefs.getCount());
    }

    // A free start fetches the remote config; its ids set up the interstitial, whose ad is asked
    // for, and its interval spaces the ads where a page is saved.
    @Test
    public void remoteConfigSetsUpTheInterstitialAndItsInterval() throws Exception {
        // Version v1 and no list files: the server here only hands out the config.
        ListServer server = new ListServer("v1", Collections.emptyMap());
        server.publishConfig("A1x00 2\napp-1 banner-1 interstitial-1");
        try {
            MainActivity activity = Shell.start("https://example.org/");
            Shell.closeStartNotices(activity);
            // The address is set after the start: the config fetch is retried each second.
            FileUtils.writeText(ConfigUrlBuilder.getBaseFile(), server.base());
            // Waits for the ad log to name the config's interstitial id; the fetch is retried, so
            // this can take several tries.
            Shell.waitFor(() -> ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("interstitial-1")), 400);
            assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("app-1")));
            assertEquals(2, ActivityPrefs.getLimit());

            ActivityPrefs.setCount(0);
            for (int i = 0; i < 3; i++) {
                activity.getCurrentTab().addressBar.showMenu();
                Shell.click(activity.getRootLayout(), activity.getString(R.string.page));
                Shell.click(activity.getRootLayout(), activity.getString(R.string.save_page));
            }
            // Counted up to the interval; no ad was filled, so none is shown and the count stays.
            assertEquals(2, ActivityPrefs.getCount());
        } finally {
            // Stopped even when an assertion fails, so later tests don't reach it.
            server.stop();
        }
    }

    // The times the stand-in was asked to show its interstitial.
    private static long shown() {
        // Counts across the whole log of the test and never resets.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("The interstitial wasn't loaded")).count();
    }

    // Free version, ads on, an interstitial at hand and due: each action where the code shows one
    // asks for it (saving the page, the download menu's two downloads, a text dialog's OK).
    @Test
    public void interstitialIsAskedForWhereTheCodeShowsOne() throws Exception {
        MainActivity activity = MenuSupport.start();
        ActivityPrefs.setInterstitial(new InterstitialAd(activity));
        View root = activity.getRootLayout();
        BrowserTab tab = activity.getCurrentTab();
        // Each action below starts from a due count, set by hand since showing an ad moves the
        // count on.
        ActivityPrefs.setCount(ActivityPrefs.getLimit());
        tab.addressBar.showMenu();
        Shell.click(root, activity.getString(R.string.page));
        Shell.click(root, activity.getString(R.string.save_page));
        assertEquals(1, shown());
        for (int row : new int[] {R.string.download, R.string.download_with_system}) {
            ActivityPrefs.setCount(ActivityPrefs.getLimit());
            // Set again each round so every context menu opens on a link.
            shadowOf(tab.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/a.zip"));
            tab.webView.showContextMenu();
            Shell.click(root, activity.getString(R.string.download_link));
            long before = shown();
            Shell.click(root, activity.getString(row));
            assertEquals(before + 1, shown());
        }
        ActivityPrefs.setCount(ActivityPrefs.getLimit());
        activity.toggleSettings();
        Shell.row(root, activity.getString(R.string.user_agent)).performClick();
        Shell.click(root, activity.getString(R.string.custom));
        Shell.click(root, activity.getString(android.R.string.ok));
        // The log count adds up over the test: one save, two downloads and this OK make 4.
        assertEquals(4, shown());
    }
}
