package br.marcelo.monumentbrowser;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** Starts the app on a page and records what the WebView is handed. */
final class MenuSupport {
    static final String PAGE = "https://example.org/page";
    // The find, print and save calls the WebView was handed, as "findAllAsync text" / "findNext true" / "saveWebArchive path"
    static final List<String> finds = new ArrayList<>();
    static WebView.FindListener findListener;
    // What the page's focused node is, as Chromium hands it to requestFocusNodeHref ("url", "title", "src")
    static final Bundle focusNode = new Bundle();

    // The app opened by a VIEW intent for PAGE, once its tab is up and the start notices over it are closed.
    static MainActivity start() throws Exception {
        MainActivity activity = Shell.start(PAGE);
        // The engine is replaced before the notices close, so every later call goes through the
        // recording engine.
        standInProvider(activity.getCurrentTab().webView);
        Shell.closeStartNotices(activity);
        return activity;
    }

    // The WebView's engine as Chromium acts for these calls: the view's own handler, and find
    // calls recorded; the rest goes to Robolectric's provider.
    private static void standInProvider(WebView web) throws Exception {
        finds.clear();
        findListener = null;
        focusNode.clear();
        // mProvider is the WebView's private engine field. It and the hidden interfaces are
        // reached by reflection and by class name.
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
                        // a[0] is the first argument: the search text, the forward flag, or the
                        // archive path.
                        case "findAllAsync": case "findNext": case "saveWebArchive": finds.add(m.getName() + " " + a[0]); return null;
                        case "clearMatches": finds.add(m.getName()); return null;
                        // The message receives a copy, so later changes to focusNode do not reach
                        // it.
                        case "requestFocusNodeHref": ((android.os.Message) a[0]).setData(new Bundle(focusNode)); return null;
                        case "capturePicture":
                            android.graphics.Picture page = new android.graphics.Picture();
                            // A 40 × 90 blue picture, so a capture of the page has size and
                            // content.
                            page.beginRecording(40, 90).drawColor(android.graphics.Color.BLUE);
                            page.endRecording();
                            return page;
                        case "createPrintDocumentAdapter":
                            // a[0] is the document name. The returned adapter never calls its
                            // layout or write callbacks.
                            finds.add(m.getName() + " " + a[0]);
                            return new PrintDocumentAdapter() {
                                public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal c, LayoutResultCallback r, Bundle b) {}
                                public void onWrite(PageRange[] p, ParcelFileDescriptor d, CancellationSignal c, WriteResultCallback r) {}
                            };
                        // Every other call goes to Robolectric's provider.
                        default: return m.invoke(old, a);
                    }
                }));
    }
}
