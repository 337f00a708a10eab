package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests: starting the app as Android does, letting time pass, finding and clicking what is shown. */
public final class Shell {
    /**
     * Holds only the last start; finish ends that one, and an activity from an earlier start in
     * the same test is not destroyed by it.
     */
    static ActivityController<MainActivity> started;

    /**
     * Starts MainActivity with the intent and lets the start-up threads (settings, then the start
     * tabs) run: a second of worker time with the main looper idled between.
     */
    public static MainActivity start(Intent intent) throws Exception {
        // A new start is a new process: no tabs, tab-list pass, site lists or back handlers of an earlier start are left.
        BrowserTab.openTabs = null;
        BrowserTab.pendingRestore = false;
        BrowserWebView.popupAllowedHosts.clear();
        BrowserWebView.popupDeniedHosts.clear();
        com.weldedex.ui.Metrics.backHandlers.clear();
        started = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = started.get();
        // The condition never holds, so all 40 rounds run: 40 sleeps of 25 ms, about one second,
        // with the main looper idled after each.
        waitFor(() -> false, 40);
        return activity;
    }

    /** Starts the app by a VIEW intent for the URL, as a link from another app does, once its tab is up. */
    public static MainActivity start(String url) throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // A VIEW intent opens its tab after start-up, so this waits up to 200 rounds for it.
        waitFor(() -> activity.getCurrentTab() != null);
        return activity;
    }

    /** Ends the started activity, so no frame of its window runs in a later test. */
    public static void finish() {
        ShadowLooper.idleMainLooper();
        started.pause().stop().destroy();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Idles the main looper, with worker threads running meanwhile, until the condition holds. */
    public static void waitFor(Condition condition) throws Exception {
        // At most 200 rounds of 25 ms, about five seconds. It returns without failing when time
        // runs out, so callers assert the condition afterwards.
        waitFor(condition, 200);
    }

    static void waitFor(Condition condition, int rounds) throws Exception {
        // The condition is checked before each sleep, so one that already holds costs no sleep.
        for (int i = 0; i < rounds && !condition.holds(); ++i) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Runs once more, after the last check or the last round, so work posted meanwhile is not
        // left queued.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the animations and delayed actions of the given time run. */
    public static void pass(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due within it.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets background threads started so far run for ms, then runs what they posted. */
    public static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
        // An interrupt only cuts the sleep short; what was posted still runs.
        ShadowLooper.idleMainLooper();
    }

    /** The last shown TextView whose text or hint is the label, or null. */
    public static TextView text(View v, String label) {
        // A view without a hint is compared as the text "null".
        if (v instanceof TextView && (label.contentEquals(((TextView) v).getText()) || label.contentEquals("" + ((TextView) v).getHint())))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView found = text(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** The clickable view holding the label. */
    public static View button(View v, String label) {
        TextView text = text(v, label);
        // A missing label fails here with its text, not later with a null.
        if (text == null) throw new AssertionError("not shown: " + label);
        // The clickable view must be the label's direct parent.
        return (View) text.getParent();
    }

    /** Clicks the shown row or button holding the label. */
    public static void click(View root, String label) {
        button(root, label).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view as a finger does: scrolled into view, a touch at its centre on screen, sent through the window's root. */
    public static void tap(View root, View target) {
        // A finger puts the window in touch mode, as the window's input stage does before the touch.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "ensureTouchMode", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Scrolls the target's ancestors so it is on screen; pass(100) lets the scroll settle
        // before its location is read.
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        pass(100);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // This is the centre in window coordinates, e.g. a 200×80 view at (40, 600) is touched at
        // (140, 640). It is only right when root is the window's root view.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one time and point, so the touch reads as a tap with no movement and
        // no long press.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The innermost OptionRow showing a text that starts with text. */
    public static com.weldedex.ui.OptionRow row(View view, String text) {
        // Children are searched before the view itself, so a row nested in another row is returned
        // over the outer one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                com.weldedex.ui.OptionRow found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A prefix match on any text below the row, so "Settings" also finds a row reading
        // "Settings and more".
        return view instanceof com.weldedex.ui.OptionRow && startsWith(view, text) ? (com.weldedex.ui.OptionRow) view : null;
    }

    private static boolean startsWith(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                if (startsWith(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last view of type in drawing order (the topmost panel's). */
    public static <T extends View> T find(View view, Class<T> type) {
        // A matching view is returned before its children are looked at.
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

    /** A subresource request of the page, as the WebView hands one to shouldInterceptRequest. */
    public static WebResourceRequest request(String url) {
        // Only the members a subresource request needs: a GET with no headers and no gesture, not
        // in the main frame.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The start-up purchase check shows its notice once, and the first run its policy 2.3 s after
     * start; both are closed so the test works the page.
     */
    static void closeStartNotices(MainActivity activity) throws Exception {
        // Waits up to five seconds for both the purchase notice and the first-run marker file.
        waitFor(() -> activity.hasPurchaseNotice() && new java.io.File(activity.getFilesDir(), "exempt_first_run_1").exists());
        // About 125 ms more idling before the dialogs are looked up.
        waitFor(() -> false, 5);
        android.view.ViewGroup root = activity.getRootLayout();
        // Walked from the end, so if dismiss removes a child at once, the indices still to be
        // visited stay valid.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof com.weldedex.ui.DialogView) {
                ((com.weldedex.ui.DialogView) root.getChildAt(i)).dismiss();
            }
        }
    }
}
