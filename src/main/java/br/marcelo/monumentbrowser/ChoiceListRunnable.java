package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action of a settings choice row (search engine, user agent): lists the choices in a menu;
 * picking one runs its action and shows its label on the row.
 */
final class ChoiceListRunnable implements Runnable {
    private MainActivity activity;
    final OptionRow row;
    final String caption;
    private String[] labels;
    private Runnable[] actions;

    /**
     * The label and action arrays are kept by reference, not copied.
     */
    ChoiceListRunnable(MainActivity activity, OptionRow row, String caption, String[] labels, Runnable[] actions) {
        this.activity = activity;
        this.row = row;
        this.caption = caption;
        this.labels = labels;
        this.actions = actions;
    }

    public final void run() {
        // A new menu is built on each run, using the theme current at that moment.
        DialogView menu = new DialogView(activity, ThemeColors.currentTheme);
        // The menu is 280 dp wide, and its height wraps the options.
        menu.setSize(Metrics.dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // labels and actions line up: the action of a label is at the same position.
        for (int i = 0; i < labels.length; ++i) {
            OptionRow option = new OptionRow(0, labels[i], 15, activity);
            // labels[i] and actions[i] are captured now. Replacing an array element later does not
            // change a choice already built.
            option.clickAction = new RunnableHolder(new ChoicePickRunnable(this, menu, labels[i], actions[i]));
            menu.addOption(option);
        }
        ConstraintLayout rootLayout = activity.getRootLayout();
        // Without a root layout the menu cannot be shown, so a NullPointerException is thrown
        // instead.
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }
        menu.show(rootLayout);
    }
}
