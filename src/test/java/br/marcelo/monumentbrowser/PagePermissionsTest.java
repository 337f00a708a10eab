package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import br.marcelu.monumentbrowser.R;

/** Page permissions, file upload, app hand-off, the JavaScript bridge, floating tabs and renderer crashes. */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionsTest {
    /**
     * The array is an out-parameter: the tab is the return value, and the activity comes back in
     * out[0].
     */
    private static BrowserTab startTab(MainActivity[] out) throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        out[0] = activity;
        return activity.getCurrentTab();
    }

    @Test
    public void locationPromptAnswersAndIsRemembered() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        // The runtime permission is granted up front, so the prompt goes straight to the in-app
        // dialog.
        Shadows.shadowOf(a[0].getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HostActions.setAllowLocationDialog(true);
        WebChromeClient client = Shadows.shadowOf(tab.webView).getWebChromeClient();
        ArrayList<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        client.onGeolocationPermissionsShowPrompt("https://maps.example/", callback);
        // The dialog is posted to the main looper, so it is idled before the Confirm button is
        // looked up.
        ShadowLooper.idleMainLooper();
        View allow = Shell.button(a[0].getWindow().getDecorView(), a[0].getString(br.marcelu.monumentbrowser.R.string.confirm));
        allow.performClick();
        ShadowLooper.idleMainLooper();
        // The second prompt for the same origin is asserted without idling or clicking, so the
        // remembered choice must answer it at once: the list ends as [true, true].
        client.onGeolocationPermissionsShowPrompt("https://maps.example/", callback);
        assertEquals("[true, true]", answers.toString());
    }

    @Test
    public void fileChooserHandsTheChosenFileToThePage() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        Uri[][] chosen = new Uri[1][];
        Shadows.shadowOf(tab.webView).getWebChromeClient()
                .onShowFileChooser(tab.webView, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a[0]).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri file = Uri.parse("content://files/1");
        // Sending the result back with request code 100 makes the page's callback receive exactly
        // the one chosen URI.
        Shadows.shadowOf(a[0]).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    @Test
    public void otherSchemesGoToApps() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        WebViewClient client = Shadows.shadowOf(tab.webView).getWebViewClient();
        // A true return tells the WebView not to load the market: link itself; the tab passes it
        // on as an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(tab.webView, "market://details?id=app.example"));
        Intent started = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=app.example", started.getDataString());
    }

    @Test
    public void bridgeWritesPageDownloadsIntoTheDownloadFolder() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        WebBridge bridge = tab.webBridge;
        // Open, write one char, close: in that order, the download folder ends up with note.txt
        // holding "A".
        bridge.XMNT_REQWRITE("note.txt");
        bridge.XMNT_REQWRITE_A('A');
        bridge.XMNT_REQWRITE_CLOSE();
        // The data URI's payload is written out, and the file lands as blobtxt.txt rather than
        // under the name passed in.
        bridge.getOBJXDL("blob.txt", "data:text/plain;base64,SGk=");
        File folder = a[0].getDownloadFolder();
        assertEquals("A", new String(Files.readAllBytes(new File(folder, "note.txt").toPath())));
        assertEquals("Hi", new String(Files.readAllBytes(new File(folder, "blobtxt.txt").toPath())));
    }

    // A blob link: Download in its menu hands the page its script, whose bridge calls close the
    // file right after handing over the bytes; the file holds them all.
    @Test
    public void blobDownloadWritesItsBytesBeforeTheFileCloses() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        // A blob: URL cannot be fetched by a download service, so the tab shows its own menu for
        // it. The 20000-byte length is the size checked below.
        Shadows.shadowOf(tab.webView).getDownloadListener().onDownloadStart("blob:https://example.org/7", "ua", "attachment; filename=\"blob.bin\"", "application/octet-stream", 20000);
        Shell.waitFor(() -> Shell.text(a[0].getRootLayout(), a[0].getString(R.string.download)) != null);
        Shell.tap(a[0].getWindow().getDecorView(), Shell.text(a[0].getRootLayout(), a[0].getString(R.string.download)));
        // Download answers by running a script in the page that hands the bytes back through
        // XMNT_REQWRITE_B on the MXAndroid bridge.
        assertTrue(Shadows.shadowOf(tab.webView).getLastEvaluatedJavascript().contains("MXAndroid.XMNT_REQWRITE_B(arr);"));
        WebBridge bridge = (WebBridge) Shadows.shadowOf(tab.webView).getJavascriptInterface("MXAndroid");
        byte[] blob = new byte[20000];
        java.util.Arrays.fill(blob, (byte) 'x');
        // The page script closes the file right after the bytes are handed over. All 20000 bytes
        // have to be in the file after close, not only the ones already flushed.
        fromPage(() -> { bridge.XMNT_REQWRITE("blob.bin"); bridge.XMNT_REQWRITE_B(blob); bridge.XMNT_REQWRITE_CLOSE(); });
        assertArrayEquals(blob, Files.readAllBytes(new File(a[0].getDownloadFolder(), "blob.bin").toPath()));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void tabFloatsScaledAndDocksBack() throws Exception {
        // Metrics takes the density once a process; this one starts at the screen's.
        float density = com.weldedex.ui.Metrics.density;
        // Density 2 matches the xhdpi qualifier, so dp values in the assertions line up with the
        // laid-out pixels.
        com.weldedex.ui.Metrics.density = 2f;
        try {
            MainActivity[] a = new MainActivity[1];
            BrowserTab tab = startTab(a);
            tab.startFloating(false);
            // Worked size: 420 × 9 / 16 = 236.25, so the body takes 236 dp, and with the 40 dp bar
            // the height is Metrics.dp(276). The width is over the 320 dp screen, hence a scale
            // below 1.
            assertTrue(tab.floating && tab.getScaleX() < 1f);
            // 420 dp wide on this 320 dp screen: a 16:9 body of 236 dp and the 40 dp bar.
            assertEquals(com.weldedex.ui.Metrics.dp(236 + 40), tab.getLayoutParams().height);
            tab.dockToMain();
            assertEquals(1f, tab.getScaleX(), 0f);
            assertEquals(tab, a[0].getCurrentTab());
        } finally {
            // Put back in finally, so later tests in the same process see the original density
            // even if an assertion fails.
            com.weldedex.ui.Metrics.density = density;
        }
    }

    @Test
    public void rendererCrashRebuildsTheWebView() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        BrowserWebView gone = tab.webView;
        // Returning true tells the WebView that the app dealt with the renderer's death. The null
        // detail argument is accepted, and the tab puts a new WebView in its place as its child.
        assertTrue(Shadows.shadowOf(gone).getWebViewClient().onRenderProcessGone(gone, null));
        assertTrue(tab.webView != gone && tab.webView.getParent() == tab);
    }

    // The settings form's row with the title, the form opened from the home menu's Settings row.
    private static View setting(MainActivity activity, int title) throws Exception {
        // The form opens after the click, so the row is waited for. Each call opens the menu
        // again, so the helper can be used after other panels have been shown.
        activity.showHomeMenu(null);
        Shell.row(activity.getRootLayout(), activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(activity.getRootLayout(), activity.getString(title)) != null);
        return Shell.row(activity.getRootLayout(), activity.getString(title));
    }

    @Test
    public void locationRowsTurnTheDialogOnAskingForThePermissionAndOff() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        View row = setting(a[0], R.string.ask_location);
        row.performClick();
        row.performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(a[0]).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        assertEquals(1, asked.requestCode);
        // With the permission now granted, the prompt below must go to the location_access dialog
        // and not be answered yet.
        Shadows.shadowOf(a[0].getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WebChromeClient client = Shadows.shadowOf(tab.webView).getWebChromeClient();
        ArrayList<Boolean> answers = new ArrayList<>();
        client.onGeolocationPermissionsShowPrompt("https://maps.example/", (origin, allow, retain) -> answers.add(allow));
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty() && Shell.text(a[0].getWindow().getDecorView(), a[0].getString(R.string.location_access)) != null);
        // Clicking the row once more turns the dialog off: the next prompt is refused at once, so
        // the list is [false].
        row.performClick();
        client.onGeolocationPermissionsShowPrompt("https://maps.example/", (origin, allow, retain) -> answers.add(allow));
        assertEquals("[false]", answers.toString());
    }

    @Test
    public void openWithAppsHandsYouTubeRedditAndPlayLinksToTheirApps() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        a[0].showHomeMenu(null);
        Shell.row(a[0].getRootLayout(), a[0].getString(R.string.extras)).performClick();
        Shell.waitFor(() -> Shell.row(a[0].getRootLayout(), a[0].getString(R.string.Open_with_Apps)) != null);
        Shell.row(a[0].getRootLayout(), a[0].getString(R.string.Open_with_Apps)).performClick();
        WebChromeClient client = Shadows.shadowOf(tab.webView).getWebChromeClient();
        String[][] links = {
                {"https://www.youtube.com/watch?v=abc", "com.google.android.youtube", "https://www.youtube.com/watch?v=abc"},
                {"https://www.reddit.com/r/android", "com.reddit.frontpage", "https://www.reddit.com/r/android"},
                {"https://play.google.com/store/apps/details?id=app.example", null, "market://details?id=app.example"}};
        for (String[] link : links) {
            tab.webView.loadUrl(link[0]);
            // Progress is reported as 50 and then 100, as a real load would be, before the started
            // activity is checked.
            client.onProgressChanged(tab.webView, 50);
            client.onProgressChanged(tab.webView, 100);
            Intent started = Shadows.shadowOf(a[0]).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getPackage());
            assertEquals(link[2], started.getDataString());
        }
    }

    // The page calls the bridge from the WebView's JavaBridge thread.
    private static void fromPage(Runnable call) throws Exception {
        // Join waits for the call to return. Idling the main looper afterwards runs whatever the
        // call posted to the UI thread.
        Thread page = new Thread(call);
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageBridgeLoadsFadesInAndAnswersDesktopAndElementCalls() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        WebBridge bridge = (WebBridge) Shadows.shadowOf(tab.webView).getJavascriptInterface("MXAndroid");
        fromPage(() -> bridge.LoadURL("https://example.org/next"));
        assertEquals("https://example.org/next", Shadows.shadowOf(tab.webView).getLastLoadedUrl());
        // The alpha is forced to 0 so the check can see PushNightMode fade the page back to full
        // opacity within 1600 ms.
        tab.webView.setAlpha(0f);
        fromPage(bridge::PushNightMode);
        Shell.pass(1600);
        assertEquals(1f, tab.webView.getAlpha(), 0f);

        // Desktop fallback: only for a tab in desktop mode while no panel is open.
        assertFalse(bridge.XMNT_DESKTOP_FALLBACK());
        // The menu is given a second to open before the Desktop site row is clicked by its text.
        tab.addressBar.menuButton.performClick();
        Shell.pass(1000);
        Shell.click(a[0].getRootLayout(), a[0].getString(R.string.desktop_site));
        assertTrue(bridge.XMNT_DESKTOP_FALLBACK());
        // The dialog is dismissed and given a second to close before the next panel is opened.
        Shell.find(a[0].getRootLayout(), com.weldedex.ui.DialogView.class).dismiss();
        Shell.pass(1000);
        // Directed elements: with the ad blocker on, the page gets the hiding script of its host.
        FileUtils.writeText(HostActions.getUrlListFile(), "!#example.org : .ad-box", false);
        // While the Settings panel is open the fallback must be false, even though the tab is in
        // desktop mode.
        View adBlock = setting(a[0], R.string.ad_block);
        assertFalse(bridge.XMNT_DESKTOP_FALLBACK());
        adBlock.performClick();
        // Waiting until the host's hiding rules are loaded keeps the bridge call from running
        // before there is anything to send.
        Shell.waitFor(() -> BrowserWebView.elementHidingRules.containsKey("example.org"));
        // The tab is moved to a page on the same host before the page asks for its element-hiding
        // script.
        Shadows.shadowOf(tab.webView).getWebViewClient().shouldOverrideUrlLoading(tab.webView, "https://example.org/ads");
        fromPage(bridge::XMNT_DIRECTED_ELEMENTS);
        Shell.waitFor(() -> String.valueOf(Shadows.shadowOf(tab.webView).getLastEvaluatedJavascript()).contains(".ad-box"));
        assertTrue(Shadows.shadowOf(tab.webView).getLastEvaluatedJavascript().contains("XmntNativeFls"));
    }

    @Test
    public void floatingTabMovesIntoAnOverlayWindowWhoseLockTogglesFocus() throws Exception {
        MainActivity activity = MenuSupport.start();
        // Turning floating windows on asks for the overlay permission with a request for result
        // using code 0.
        setting(activity, R.string.floating_windows).performClick();
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, ask.requestCode);
        // The overlay permission is granted before the result is delivered, so the result handler
        // sees it and enables pop-out.
        ShadowSettings.setCanDrawOverlays(true);
        Shadows.shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(HostActions.popoutEnabled);

        BrowserWebView web = activity.getCurrentTab().webView;
        Shadows.shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/link"));
        web.showContextMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.open_in_pip));
        // The floating tab is the newest entry in openTabs, and its parent is the overlay window,
        // whose tag holds the WindowManager.
        BrowserTab floating = (BrowserTab) BrowserTab.openTabs.get(BrowserTab.openTabs.size() - 1);
        ViewGroup window = (ViewGroup) floating.getParent();
        assertTrue(floating.floating && window.getTag() instanceof WindowManager && window.isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // The lock button toggles focus: the first click leaves only NOT_TOUCH_MODAL, and the
        // second adds NOT_FOCUSABLE back.
        floating.tabBar.lockButton.performClick();
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, params.flags);
        floating.tabBar.lockButton.performClick();
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, params.flags);
        // Closing is completed on the main looper: the tab is destroyed and the overlay window is
        // detached.
        floating.tabBar.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(floating.destroyed && !window.isAttachedToWindow());
    }

    // The page has loaded: the service saves its URL in the tab's folder.
    private static void pageLoaded(MainActivity activity, BrowserTab tab) throws Exception {
        Shadows.shadowOf(tab.webView).getWebChromeClient().onProgressChanged(tab.webView, 100);
        File saved = new File(new File(FileUtils.recentTabsDir, tab.folderName), AppConstants.KEY_URL);
        // Robolectric only records started services, so each recorded save-history intent is run
        // through TabFinishedService by hand until the tab's KEY_URL file appears under
        // recentTabsDir.
        Shell.waitFor(() -> {
            Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
            if (started != null && ActionNames.ACTION_SAVE_HISTORY.equals(started.getAction()))
                Robolectric.buildService(br.marcelo.monumentbrowser.downloadService.TabFinishedService.class, started).create().startCommand(0, 1);
            return saved.exists();
        });
        assertTrue(saved.exists());
    }

    @Test
    public void backgroundTabsBeyondTheBufferAreReleasedAndReloadWhenShown() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab first = startTab(a);
        BrowserWebView web = first.webView;
        // A new install has history off: loaded pages are still saved with their tabs.
        assertTrue(HostActions.historyDisabled);
        // The loop runs threadCount + 2 times, for example 5 times when threadCount is 3. Each
        // pass loads the current tab's page and opens another tab, which pushes the first tab past
        // the buffer.
        for (int i = 0; i <= HostActions.threadCount + 1; i++) {
            pageLoaded(a[0], a[0].getCurrentTab());
            Shell.waitFor(() -> !BrowserTab.pendingRestore);
            a[0].getCurrentTab().addressBar.menuButton.performClick();
            Shell.pass(1000);
            Shell.click(a[0].getRootLayout(), a[0].getString(R.string.new_tab));
        }
        // Releasing the first tab replaces its WebView and destroys the old one; that happens
        // later, so it is polled for.
        Shell.waitFor(() -> first.webView != web);
        assertTrue(first.destroyed && Shadows.shadowOf(web).wasDestroyCalled());
        // Clicking the released tab's header shows it again, reloads its saved URL and makes it
        // the current tab.
        first.headerView.performClick();
        assertEquals("https://example.org/", Shadows.shadowOf(first.webView).getLastLoadedUrl());
        assertEquals(first, a[0].getCurrentTab());
    }
}
