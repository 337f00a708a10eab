/*
 * Robolectric tests of page scripts driven from the reader toolbar and the settings panel: reader
 * view, text size, read aloud, page and force zoom, night mode, AMP bypass, translation and the
 * media player page. Their state sits in static fields of BrowserTab, HostActions and PageScripts,
 * so setUp clears it before starting the app on a page through Shell. The checks mostly read what
 * the shadow WebView last evaluated or loaded. openReader returns the reader bar, and tests press
 * its children by index.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
// Zoom is kept in static state that a reader test leaves behind: the zoom tests run first.
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ReaderScriptsTest {
    private MainActivity activity;
    /**
     * openReader replaces this with the tab it creates, so later steps act on that tab.
     */
    private BrowserTab tab;

    @Before
    public void setUp() throws Exception {
        // Static state of an earlier test is dropped.
        BrowserTab.listeners.clear();
        BrowserTab.tts = null;
        // 100 is the neutral zoom; the zoom test finds the control by its 100% label.
        HostActions.zoomPercent = 100;
        PageScripts.readingModeScript = PageScripts.zoomScript = PageScripts.forceZoomScript = null;
        PageScripts.nightModeScript = PageScripts.bypassAmpScript = PageScripts.translatorFeature = null;
        activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        tab = activity.getCurrentTab();
    }

    /**
     * Sleeps in real time for background threads, then moves the paused main looper's clock by the
     * same span so delayed posts fall due.
     */
    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String evaluated(BrowserTab t) {
        return shadowOf(t.webView).getLastEvaluatedJavascript();
    }

    private String loaded() {
        return shadowOf(tab.webView).getLastLoadedUrl();
    }

    // Taps the settings row of the label, in a newly opened settings panel.
    private void setting(int label) {
        new SettingsPanel().buildSettingsPanel(activity);
        Shell.button(activity.getRootLayout(), activity.getString(label)).performClick();
        // Runs what the tap posted, so the setting's scripts have reached the tabs before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A page of the tab finishes loading.
    private void pageLoaded(BrowserTab t) {
        // Progress 100 stands for a finished load, the point where the tab's registered scripts
        // run.
        shadowOf(t.webView).getWebChromeClient().onProgressChanged(t.webView, 100);
    }

    // Reader view from the address bar of a tab opened with reading mode on; the page answers
    // the script with its language, and the reader bar is shown.
    private LinearLayout openReader() {
        setting(R.string.read_mode);
        // The tab is created after reading mode is on, so its address bar carries the reader
        // button.
        tab = activity.createNewTab();
        tab.webView.loadUrl("https://example.org/");
        tab.addressBar.actionButton.performClick();
        // The callback receives the script's result as a JSON string, hence the quotes around the
        // language.
        shadowOf(tab.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"en_US\"");
        // The reader bar is the address bar's last child.
        return (LinearLayout) tab.addressBar.getChildAt(tab.addressBar.getChildCount() - 1);
    }

    @Test
    public void readerViewOnAndOffFromTheAddressBar() {
        LinearLayout bar = openReader();
        String js = evaluated(tab);
        assertTrue(js, js.contains("function xcxRead(") && js.contains("#rmainc{font-size:16px}"));
        assertTrue(js, js.contains("#050F1E") && js.contains("#FAFAFA"));
        int reloads = shadowOf(tab.webView).getReloadInvocations();
        // Child 7 closes reader view: the bar is detached and the page reloads exactly once.
        bar.getChildAt(7).performClick();
        assertNull(bar.getParent());
        assertEquals(reloads + 1, shadowOf(tab.webView).getReloadInvocations());
    }

    @Test
    public void readerToolbarSizesStyleLinkAndMenu() {
        LinearLayout bar = openReader();
        bar.getChildAt(2).performClick();
        // Child 2 raises the size step and child 0 lowers it; the page gets 15 plus the step in
        // px, so step 2 writes 17px and step 1 writes 16px.
        assertEquals(2, HostActions.getReadModePageSize());
        assertTrue(evaluated(tab).contains("fontSize='17px'"));
        bar.getChildAt(0).performClick();
        assertEquals(1, HostActions.getReadModePageSize());
        assertTrue(evaluated(tab).contains("fontSize='16px'"));
        bar.getChildAt(3).performClick();
        // Child 3 saves the page into a folder named after its host.
        assertTrue(new File(FileUtils.savedPagesDir, "example.org").isDirectory());
        bar.getChildAt(4).performClick();
        // Child 4 evaluates exactly this call and nothing else.
        assertEquals("IOPVxVReader();", evaluated(tab));
        // The menu button opens the overflow menu; the one beside it minimizes the tab.
        bar.getChildAt(6).performClick();
        assertNotNull(Shell.text(activity.getRootLayout(), activity.getString(R.string.find_in_page)));
        bar.getChildAt(5).performClick();
        assertNull(activity.getCurrentTab());
    }

    @Test
    public void readAloudSpeaksThePageTextAndStops() {
        LinearLayout bar = openReader();
        bar.getChildAt(4).performClick();
        // The page text arrives as a JSON string; its escaped newline becomes five spaces in what
        // is spoken, as the assert below shows.
        shadowOf(tab.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Hello there\\nworld\"");
        ShadowTextToSpeech speech = shadowOf(BrowserTab.tts);
        // Speech waits for the engine to report SUCCESS to its init listener, so the test drives
        // that callback.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello there     world", speech.getLastSpokenText());
        // A second press of child 4 stops and shuts down the engine and clears the static
        // BrowserTab.tts.
        bar.getChildAt(4).performClick();
        assertTrue(speech.isStopped() && speech.isShutdown());
        assertNull(BrowserTab.tts);
    }

    @Test
    public void appliedPageZoomAndForceZoomReachThePages() {
        new SettingsPanel().buildSettingsPanel(activity);
        ViewGroup zoom = (ViewGroup) Shell.button(activity.getRootLayout(), "100%");
        // The control holding the 100% label has its SeekBar as the last child.
        SeekBar seekBar = (SeekBar) zoom.getChildAt(zoom.getChildCount() - 1);
        seekBar.setProgress(150);
        // The listener applies the zoom when the touch stops, which setProgress alone does not
        // call.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Progress 150 becomes the factor 1.5 in the page script.
        assertTrue(evaluated(tab).contains("zoom = '1.5'"));
        // Near 100% the zoom is undone: the pages are set back and nothing is kept.
        seekBar.setProgress(103);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Progress 103 yields 1.0, not 1.03.
        assertTrue(evaluated(tab).contains("zoom = '1.0'"));
        assertNull(PageScripts.zoomScript);
        assertFalse(new File(FileUtils.appDir, "zoomLevel").exists());
        setting(R.string.force_zoom);
        assertTrue(HostActions.isForceZoomEnabled());
        // Force zoom reaches the open tab at once through its viewport meta tag.
        assertTrue(evaluated(tab).contains("meta[name=viewport]"));
    }

    @Test
    public void nightModeRunsOnLoadedPages() {
        setting(R.string.theme_night);
        pageLoaded(tab);
        // The night script shows up only after a finished load, through the registered listeners.
        assertTrue(evaluated(tab).contains("xnightmode"));
    }

    @Test
    public void bypassAmpRunsOnLoadedPages() {
        setting(R.string.bypass_amp);
        assertTrue(HostActions.isBypassAmpEnabled());
        pageLoaded(tab);
        assertTrue(evaluated(tab).contains("xmnt_bypassAmp"));
    }

    @Test
    public void translateThePageAndBack() throws Exception {
        // Two rounds of the Translate menu item: the first loads the page through the translation
        // site, the second returns to the page's own URL and clears the translator script.
        for (int round = 0; round < 2; round++) {
            tab.addressBar.showMenu();
            ViewGroup root = activity.getRootLayout();
            // The overflow menu is the root's last child, so the search is limited to it.
            Shell.button(root.getChildAt(root.getChildCount() - 1), activity.getString(R.string.translate)).performClick();
            String before = loaded();
            // The load happens off the main thread, so the loaded URL is polled up to 100 times at
            // 50 ms until it changes.
            for (int i = 0; i < 100 && loaded().equals(before); ++i) idle(50);
            if (round == 0) assertTrue(loaded(), loaded().startsWith("https://www.translatetheweb.com/?from=&to="));
        }
        assertEquals("https://example.org/", loaded());
        assertNull(PageScripts.translatorFeature);
    }

    @Test
    public void mediaOpensInThePlayerPage() {
        LinearLayout list = new LinearLayout(activity);
        activity.addMediaRow("https://example.org/a.mp4", "A", "video", list, null, false, null);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        Shell.button(activity.getRootLayout(), activity.getString(R.string.open_media)).performClick();
        // The player opens as the newest entry of BrowserTab.openTabs.
        BrowserTab player = (BrowserTab) BrowserTab.openTabs.get(BrowserTab.openTabs.size() - 1);
        String html = shadowOf(player.webView).getLastLoadData().data;
        assertTrue(html, html.contains("<video src=\"https://example.org/a.mp4\" controls autoplay>"));
    }

    @Test
    public void readerTextSizeStopsAt35px() {
        // The stored step starts at 20, so the bar opens at 35px.
        HostActions.saveReadModePsize(20);
        LinearLayout bar = openReader();
        bar.getChildAt(2).performClick();
        // At step 20 a further raise changes neither the stored step nor the 35px label.
        assertEquals(20, HostActions.getReadModePageSize());
        assertEquals("35px", ((TextView) bar.getChildAt(1)).getText().toString());
    }
}
