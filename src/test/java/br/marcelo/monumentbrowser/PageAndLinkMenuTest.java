/*
 * Tests the link, image and page menus and the find-in-page bar. Each test starts through
 * MenuSupport.start, which swaps the WebView's provider: find, print and save calls are recorded
 * in MenuSupport.finds, the find listener is kept, and focus-node requests are answered from
 * MenuSupport.focusNode. linkMenu fakes a long press by setting Robolectric's hit-test result and
 * showing the context menu, then taps a row found by its string. Assertions read the clipboard,
 * the started activities and services, the tab views, the pinned shortcuts and the recorded
 * provider calls.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.print.PrintManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import br.marcelu.monumentbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PageAndLinkMenuTest {
    private static final String LINK = "https://example.org/link";

    // Long-presses a link in the page, as the WebView does, and clicks the row.
    private static void linkMenu(MainActivity activity, int row) {
        // Defaults to a plain link hit whose URL is LINK.
        linkMenu(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, LINK, row);
    }

    // Long-presses what the hit test names (a link, an image) and taps the row through the window.
    private static void linkMenu(MainActivity activity, int type, String extra, int row) {
        BrowserWebView web = activity.getCurrentTab().webView;
        // The hit-test result is set before the menu opens, so the menu sees this type and URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        web.showContextMenu();
        // The row is tapped through the decor view, as a finger would.
        Shell.tap(activity.getWindow().getDecorView(), Shell.button(activity.getRootLayout(), activity.getString(row)));
    }

    // The tab shown whose page is the url.
    private static BrowserTab tabLoading(android.view.View v, String url) {
        // Searches depth-first in child order and returns the first BrowserTab whose WebView last
        // loaded the URL, or null if none did.
        if (v instanceof BrowserTab && url.equals(shadowOf(((BrowserTab) v).webView).getLastLoadedUrl()))
            return (BrowserTab) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            BrowserTab found = tabLoading(((android.view.ViewGroup) v).getChildAt(i), url);
            if (found != null) return found;
        }
        return null;
    }

    private static String sharedText(MainActivity activity) {
        // Shares go through a chooser; getNextStartedActivity consumes it, and the ACTION_SEND
        // intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void linkMenuCopiesTheLink() throws Exception {
        MainActivity activity = MenuSupport.start();
        linkMenu(activity, R.string.copy_link);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linkMenuCopiesTheLinkTitle() throws Exception {
        MainActivity activity = MenuSupport.start();
        MenuSupport.focusNode.putString("url", LINK);
        MenuSupport.focusNode.putString("title", "The link's text");
        linkMenu(activity, R.string.copy_title);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("The link's text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void imageMenuSharesAndSavesTheImage() throws Exception {
        // Arbitrary bytes, served as-is and compared byte for byte after the share.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/picture.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png";
        MainActivity activity = MenuSupport.start();

        linkMenu(activity, WebView.HitTestResult.IMAGE_TYPE, image, R.string.share_image);
        // The share starts its activity only after the image has been fetched, so the test waits
        // for it.
        Shell.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("image/png", sent.getType());
        assertEquals("picture.png", stream.getLastPathSegment());
        // ISO-8859-1 maps each byte to one char, so this string comparison is byte-exact. The
        // image is expected as picture.png in the cache directory.
        assertEquals(new String(picture, "ISO-8859-1"), new String(java.nio.file.Files.readAllBytes(new java.io.File(activity.getCacheDir(), "picture.png").toPath()), "ISO-8859-1"));

        linkMenu(activity, WebView.HitTestResult.IMAGE_TYPE, image, R.string.save_image);
        // Save asks for confirmation; the download button there starts the service checked next.
        Shell.click(activity.getRootLayout(), activity.getString(R.string.download));
        assertEquals(image, shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(IntentExtras.EXTRA_URL));
        server.stop(0);
    }

    @Test
    public void linkMenuSharesTheLink() throws Exception {
        MainActivity activity = MenuSupport.start();
        linkMenu(activity, R.string.share_link);
        assertEquals(LINK, sharedText(activity));
    }

    @Test
    public void linkMenuOpensTheLinkInANewTab() throws Exception {
        MainActivity activity = MenuSupport.start();
        BrowserTab first = activity.getCurrentTab();
        linkMenu(activity, R.string.open_in_new_tab);
        BrowserTab front = activity.getCurrentTab();
        // The new tab must come to the front in place of the first tab.
        assertEquals(false, front == first);
        assertEquals(LINK, shadowOf(front.webView).getLastLoadedUrl());
    }

    @Test
    public void linkMenuOpensTheLinkInBackgroundAndInAFloatingTab() throws Exception {
        MainActivity activity = MenuSupport.start();
        BrowserTab first = activity.getCurrentTab();
        linkMenu(activity, R.string.open_in_background);
        assertEquals(first, activity.getCurrentTab());
        // A background tab is added as the last child of the tab host while the current tab stays
        // the same.
        BrowserTab behind = (BrowserTab) first.tabHost.getChildAt(first.tabHost.getChildCount() - 1);
        assertEquals(LINK, shadowOf(behind.webView).getLastLoadedUrl());
        // Loading PAGE into the background tab leaves only the floating tab on LINK, so tabLoading
        // below cannot return the background tab instead.
        behind.webView.loadUrl(MenuSupport.PAGE);
        linkMenu(activity, R.string.open_in_pip);
        // The whole window is searched for the tab showing LINK.
        BrowserTab floating = tabLoading(activity.getWindow().getDecorView(), LINK);
        assertEquals(true, floating.floating);
    }

    @Test
    public void linkMenuDownloadsTheLink() throws Exception {
        MainActivity activity = MenuSupport.start();
        linkMenu(activity, R.string.download_link);
        Shell.click(activity.getRootLayout(), activity.getString(R.string.download));
        assertEquals(LINK, shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(IntentExtras.EXTRA_URL));
    }

    @Test
    public void pageMenuPrintsThePage() throws Exception {
        MainActivity activity = MenuSupport.start();
        activity.getCurrentTab().addressBar.showMenu();
        // The print row is under the Page submenu.
        Shell.click(activity.getRootLayout(), activity.getString(R.string.page));
        // The system print service, which Robolectric has not: it records the job it is handed. The
        // manager's context is the activity, as on a device.
        List<Object[]> jobs = new ArrayList<>();
        // The proxy stands in for the print service and records the arguments of each print call;
        // every method returns null.
        Class<?> service = Class.forName("android.print.IPrintManager");
        PrintManager printing = activity.getSystemService(PrintManager.class);
        ReflectionHelpers.setField(printing, "mContext", activity);
        ReflectionHelpers.setField(printing, "mService", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[] {service}, (p, m, a) -> {
                    if (m.getName().equals("print")) jobs.add(a);
                    return null;
                }));
        Shell.click(activity.getRootLayout(), activity.getString(R.string.print_pdf));
        // The first recorded call shows that the WebView's print document adapter was requested.
        assertEquals("createPrintDocumentAdapter", MenuSupport.finds.get(0).split(" ")[0]);
        // The first argument of the print call is the job name, expected to be the app's name.
        assertEquals(activity.getString(R.string.app_name), jobs.get(0)[0]);
    }

    @Test
    public void overflowSharesThePage() throws Exception {
        MainActivity activity = MenuSupport.start();
        android.view.View window = activity.getWindow().getDecorView();
        // Overflow menu first, then its share row; sharedText unwraps the chooser.
        Shell.tap(window, activity.getCurrentTab().addressBar.menuButton);
        Shell.tap(window, Shell.button(window, activity.getString(R.string.share)));
        assertEquals(MenuSupport.PAGE, sharedText(activity));
    }

    @Test
    public void pageMenuAddsAHomeScreenShortcut() throws Exception {
        MainActivity activity = MenuSupport.start();
        activity.getCurrentTab().addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.page));
        Shell.click(activity.getRootLayout(), activity.getString(R.string.add_to_home_page_screen));
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // The first pinned shortcut's intent must open PAGE in MainActivity.
        Intent opens = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(MenuSupport.PAGE, opens.getDataString());
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void findInPageFindsStepsAndCounts() throws Exception {
        MainActivity activity = MenuSupport.start();
        activity.getCurrentTab().addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.find_in_page));
        // The find field is found by its shown text, the find_in_page string followed by "...".
        Shell.text(activity.getRootLayout(), activity.getString(R.string.find_in_page) + "...").setText("word");
        // The next and previous buttons are found by their two-line labels. They are recorded as
        // findNext true and findNext false.
        Shell.text(activity.getRootLayout(), "\ue409\n" + activity.getString(R.string.next)).performClick();
        Shell.text(activity.getRootLayout(), "\ue408\n" + activity.getString(R.string.previous)).performClick();
        // Typing "word" alone must have sent findAllAsync with that text before the two steps.
        assertEquals("[findAllAsync word, findNext true, findNext false]", MenuSupport.finds.toString());
        // The WebView reports the matches (counted from 0); with none the counter reads 0 / 0.
        MenuSupport.findListener.onFindResultReceived(1, 4, true);
        assertNotNull(Shell.text(activity.getRootLayout(), "2 / 4"));
        MenuSupport.findListener.onFindResultReceived(0, 0, true);
        assertNotNull(Shell.text(activity.getRootLayout(), "0 / 0"));
        assertNull(Shell.text(activity.getRootLayout(), "2 / 4"));
        // Back takes the bar off and clears the page's matches.
        activity.onBackPressed();
        assertNull(Shell.text(activity.getRootLayout(), "0 / 0"));
        assertEquals("clearMatches", MenuSupport.finds.get(3));
    }
}
