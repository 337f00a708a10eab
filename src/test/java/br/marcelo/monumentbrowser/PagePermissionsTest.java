package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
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

/** Page permissions, file upload, app hand-off, the JavaScript bridge, floating tabs and renderer crashes. */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionsTest {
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
        Shadows.shadowOf(a[0].getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HostActions.setAllowLocationDialog(true);
        WebChromeClient client = Shadows.shadowOf(tab.webView).getWebChromeClient();
        ArrayList<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        client.onGeolocationPermissionsShowPrompt("https://maps.example/", callback);
        ShadowLooper.idleMainLooper();
        View allow = Shell.button(a[0].getWindow().getDecorView(), a[0].getString(br.marcelu.monumentbrowser.R.string.confirm));
        allow.performClick();
        ShadowLooper.idleMainLooper();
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
        Shadows.shadowOf(a[0]).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    @Test
    public void otherSchemesGoToApps() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        WebViewClient client = Shadows.shadowOf(tab.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(tab.webView, "market://details?id=app.example"));
        Intent started = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=app.example", started.getDataString());
    }

    @Test
    public void bridgeWritesPageDownloadsIntoTheDownloadFolder() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        WebBridge bridge = tab.dragHelper;
        bridge.XMNT_REQWRITE("note.txt");
        bridge.XMNT_REQWRITE_A('A');
        bridge.XMNT_REQWRITE_CLOSE();
        bridge.getOBJXDL("blob.txt", "data:text/plain;base64,SGk=");
        File folder = a[0].getDownloadedFile();
        assertEquals("A", new String(Files.readAllBytes(new File(folder, "note.txt").toPath())));
        assertEquals("Hi", new String(Files.readAllBytes(new File(folder, "blobtxt.txt").toPath())));
    }

    @Test
    public void tabFloatsScaledAndDocksBack() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        tab.expand(false);
        assertTrue(tab.floating && tab.getScaleX() < 1f);
        tab.dockToMain();
        assertEquals(1f, tab.getScaleX(), 0f);
        assertEquals(tab, a[0].getCurrentTab());
    }

    @Test
    public void rendererCrashRebuildsTheWebView() throws Exception {
        MainActivity[] a = new MainActivity[1];
        BrowserTab tab = startTab(a);
        BrowserWebView gone = tab.webView;
        assertTrue(Shadows.shadowOf(gone).getWebViewClient().onRenderProcessGone(gone, null));
        assertTrue(tab.webView != gone && tab.webView.getParent() == tab);
    }
}
