package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests: starting the app as Android does, letting time pass, finding a button. */
public final class Shell {
    /**
     * Starts MainActivity with the intent and lets the start-up threads (settings, then the start
     * tabs) run: a second of worker time with the main looper idled between.
     */
    public static MainActivity start(Intent intent) throws Exception {
        // A new start is a new process: no tabs or back handlers of an earlier start are left.
        BrowserTab.openTabs = null;
        com.weldedex.ui.Metrics.backHandlers.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(activity, () -> false, 40);
        return activity;
    }

    public interface Condition {
        boolean holds();
    }

    /** Idles the main looper, with worker threads running meanwhile, until the condition holds. */
    public static void waitFor(MainActivity activity, Condition condition) throws Exception {
        waitFor(activity, condition, 200);
    }

    static void waitFor(MainActivity activity, Condition condition, int rounds) throws Exception {
        for (int i = 0; i < rounds && !condition.holds(); ++i) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the animations and delayed actions of the given time run. */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The clickable view holding the label. */
    public static View button(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
            return (View) v.getParent();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** The start-up purchase check shows its notice once; it is closed so the test works the page. */
    static void closeStartNotices(MainActivity activity) throws Exception {
        waitFor(activity, activity::hasPurchaseNotice);
        waitFor(activity, () -> false, 5);
        android.view.ViewGroup root = activity.getRootLayout();
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof com.weldedex.ui.DialogView) {
                ((com.weldedex.ui.DialogView) root.getChildAt(i)).dismiss();
            }
        }
    }
}
