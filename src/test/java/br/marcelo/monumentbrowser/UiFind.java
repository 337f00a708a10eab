package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the blocking and settings tests: start with a page, find a row by its text, wait. */
final class UiFind {
    private static ActivityController<MainActivity> started;

    static MainActivity startWithPage(String url) throws Exception {
        started = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        MainActivity activity = started.get();
        waitFor(() -> activity.getCurrentTab() != null);
        return activity;
    }

    /** Ends the started activity, so no frame of its window runs in a later test. */
    static void finish() {
        ShadowLooper.idleMainLooper();
        started.pause().stop().destroy();
    }

    /** Idles the main looper until done holds (background threads run meanwhile). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); ++i) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The innermost OptionRow showing a text that starts with text. */
    static com.weldedex.ui.OptionRow row(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                com.weldedex.ui.OptionRow found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof com.weldedex.ui.OptionRow && text(view, text) != null ? (com.weldedex.ui.OptionRow) view : null;
    }

    /** The last view of type in drawing order (the topmost panel's). */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; --i) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
