package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.marcelu.monumentbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings row for reading mode. In a class of its own: the reader's state is static
 * (PageScripts, the flag file under HostActions' app folder) and other reader tests leave it set.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadModeSettingTest {
    // Taps the row in a newly opened settings panel.
    private static void tapRow(MainActivity activity) {
        new SettingsPanel().buildSettingsPanel(activity);
        Shell.click(activity.getRootLayout(), activity.getString(R.string.read_mode));
        // Runs what the tap posted to the main looper, so the asserts see the switch applied.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void readModeRowTurnsTheReaderOnForOpenAndNewTabsAndOff() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        BrowserTab open = activity.getCurrentTab();
        assertFalse(HostActions.isReadingModeEnabled());

        tapRow(activity);
        assertTrue(HostActions.isReadingModeEnabled());
        // The open tab gets the reader template and the reader's dark theme.
        assertTrue(shadowOf(open.webView).getLastEvaluatedJavascript().contains("xcxRead('body{"));
        // Theme 1 is the reader's dark theme, and 0 the plain one, as the off case shows.
        assertEquals(1, open.theme);
        // A new tab shows the reader button, which puts its page in reader view.
        BrowserTab next = activity.createNewTab();
        // The reader button counts as shown only while the address bar is its parent. With reading
        // mode off, it is left detached.
        assertSame(next.addressBar, next.addressBar.actionButton.getParent());
        next.addressBar.actionButton.performClick();
        assertTrue(shadowOf(next.webView).getLastEvaluatedJavascript().contains("function xcxRead("));

        tapRow(activity);
        assertFalse(HostActions.isReadingModeEnabled());
        // Turning off also clears the static script, so tabs opened later get no reader template.
        assertNull(PageScripts.readingModeScript);
        assertEquals(0, open.theme);
        assertNull(activity.createNewTab().addressBar.actionButton.getParent());
    }
}
