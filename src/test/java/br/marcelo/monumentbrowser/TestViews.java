package br.marcelo.monumentbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shared by the premium and consent tests: finding a shown text, letting start-up work run. */
final class TestViews {
    // The view under v whose text is the label, or null.
    static TextView text(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    // Clicks the menu row (the OptionRow holding the label).
    static void click(View root, String label) {
        ((View) text(root, label).getParent()).performClick();
        idle(0);
    }

    // Lets background threads started so far run for ms, then runs what they posted.
    static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
