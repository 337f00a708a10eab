package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app on a page, finds the views shown by their text, and records what the WebView is handed. */
final class MenuSupport {
    static final String PAGE = "https://example.org/page";
    // The find and print calls the WebView was handed, as "findAllAsync text" / "findNext true"
    static final List<String> finds = new ArrayList<>();
    static WebView.FindListener findListener;

    // The app opened by a VIEW intent for PAGE, once its tab is up.
    static MainActivity start() throws Exception {
        // The tab list is static: one process holds one activity, a test run many.
        if (BrowserTab.openTabs != null) BrowserTab.openTabs.clear();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.getCurrentTab() == null; ++i) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        standInProvider(activity.getCurrentTab().webView);
        return activity;
    }

    // The WebView's engine as Chromium acts for these calls: the view's own handler, and find
    // calls recorded; the rest goes to Robolectric's provider.
    private static void standInProvider(WebView web) throws Exception {
        finds.clear();
        findListener = null;
        Object old = ReflectionHelpers.getField(web, "mProvider");
        Class<?> provider = Class.forName("android.webkit.WebViewProvider");
        Class<?> delegate = Class.forName("android.webkit.WebViewProvider$ViewDelegate");
        Object oldDelegate = provider.getMethod("getViewDelegate").invoke(old);
        Object viewDelegate = Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[] {delegate},
                (p, m, a) -> m.getName().equals("getHandler") ? a[0] : m.invoke(oldDelegate, a));
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[] {provider},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getViewDelegate": return viewDelegate;
                        case "setFindListener": findListener = (WebView.FindListener) a[0]; return null;
                        case "findAllAsync": case "findNext": finds.add(m.getName() + " " + a[0]); return null;
                        case "createPrintDocumentAdapter":
                            finds.add(m.getName() + " " + a[0]);
                            return new PrintDocumentAdapter() {
                                public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal c, LayoutResultCallback r, Bundle b) {}
                                public void onWrite(PageRange[] p, ParcelFileDescriptor d, CancellationSignal c, WriteResultCallback r) {}
                            };
                        default: return m.invoke(old, a);
                    }
                }));
    }

    // Clicks the shown row whose title is the label.
    static void click(MainActivity activity, String label) {
        ((View) text(activity.getRootLayout(), label).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    // The last shown TextView whose text or hint is the label.
    static TextView text(View v, String label) {
        if (v instanceof TextView && (label.contentEquals(((TextView) v).getText()) || label.contentEquals("" + ((TextView) v).getHint())))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView found = text(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        if (v == null || v.getParent() == null) throw new AssertionError("not shown: " + label);
        return null;
    }
}
