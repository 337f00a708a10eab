/*
 * Builds settings rows. Each row is a vertical LinearLayout holding a 16sp title OptionRow that
 * carries a switch, an optional extra view, and a dimmed 13sp description; the layout is then
 * wrapped in an outer OptionRow or ToggleOptionRow. configure must be called first, because it
 * sets the context, the switch width and the shared margin params. Every builder re-checks those
 * fields and throws an uninitialized-property exception when one is still null. The caller's
 * active and deactive Runnables are each wrapped in a RunnableHolder and handed to addSwitch on
 * the title row. configure returns this, so it can be chained after the constructor.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldedex.ui.AlphaSetter;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import br.marcelu.monumentbrowser.R;
import kotlin.jvm.internal.Intrinsics;

public final class OptionRowFactory {
    private Context context;
    /**
     * Passed to every addSwitch call. SettingsPanel sets it to the card's layout width minus
     * Metrics.dp(100).
     */
    private int maxWidth;
    /**
     * Created by configure. The same object is set as layout params on every container built until
     * configure runs again, so mutating it affects all of those rows.
     */
    private ViewGroup.MarginLayoutParams surfaceParams;

    // Always uses the transparent background, whatever is passed in.
    public static OptionRow createOption(OptionRowFactory setting, boolean checked, String name, String description, Runnable active, Runnable deactive, View extraView, Integer background, int foreground) {
        OptionRow option;
        // Delegates to the private builder, so the result is a plain OptionRow with extraView
        // placed between the title and the description.
        option = setting.createOptionRow(checked, name, description, active, deactive, extraView, Integer.valueOf(R.drawable.transparent));
        return option;
    }

    /**
     * Same layout as createOptionRow, but without an extra view and with the background given as a
     * plain resource id. The ToggleOptionRow it returns exposes the title row, which holds the
     * switch, through getTitleView.
     */
    public final ToggleOptionRow createToggle(boolean checked, String name, String description, Runnable active, Runnable deactive, int background) {
        OptionRow switchOption;
        // A null name, description or runnable fails here, before any view is created.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(active, "active");
        Intrinsics.checkParameterIsNotNull(deactive, "deactive");
        Context context = this.context;
        if (context == null) {
            // Throws when configure has not run yet. The same check repeats before each later read
            // of context.
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        LinearLayout option = new LinearLayout(context);
        option.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams marginLayoutParams = this.surfaceParams;
        if (marginLayoutParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surface_params");
        }
        option.setLayoutParams(marginLayoutParams);
        // The same resource id goes on both the container and the title row. SettingsPanel passes
        // the current theme's ripple drawable.
        option.setBackgroundResource(background);
        Context titleContext = this.context;
        if (titleContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        switchOption = new OptionRow(0, name, titleContext);
        switchOption.setTextSize(16.0f);
        AlphaSetter alphaSetter = Metrics.alphaSetter;

        alphaSetter.apply(switchOption, 1.0f);
        switchOption.setBackgroundResource(background);
        // Tapping the title row runs a ToggleOptionRunnable built over that same row, passed once
        // as OptionRow and once as View.
        switchOption.clickAction = new ToggleOptionRunnable(switchOption, (View) switchOption);

        switchOption.setPadding(Metrics.largeSpacing, Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing);
        // The switch gets maxWidth from configure, the starting checked state, and the two
        // runnables, each wrapped in its own RunnableHolder.
        switchOption.addSwitch(checked, maxWidth, new RunnableHolder(active), new RunnableHolder(deactive));

        option.addView(switchOption);
        Context descriptionContext = this.context;
        if (descriptionContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        OptionRow textView = new OptionRow(0, description, descriptionContext);
        // The description is drawn at 70% alpha with a transparent background, so the container
        // background shows through. Its click listener is cleared.
        textView.setAlpha(0.7f);
        textView.setTextSize(13.0f);
        textView.setOnClickListener(null);
        // Top padding is smallSpacing here but 0 in createOptionRow, where the extra view sits
        // directly above the description.
        textView.setPadding(Metrics.largeSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.largeSpacing);
        textView.setBackgroundColor(0);
        option.addView(textView);
        View view = (View) option;
        Context blockContext = this.context;
        if (blockContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // The outer row wraps the whole container. setTitleView keeps a reference to the switch
        // row for callers.
        ToggleOptionRow toggleRow = new ToggleOptionRow(view, blockContext);
        toggleRow.setTitleView(switchOption);
        return toggleRow;
    }

    /**
     * Adds the title with its switch, then extraView, then the description to one container. The
     * returned OptionRow wraps that container and is given the switch row through copySwitch.
     */
    private final OptionRow createOptionRow(boolean checked, String name, String description, Runnable active, Runnable deactive, View extraView, Integer background) {
        OptionRow enableSwitch;
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(active, "active");
        Intrinsics.checkParameterIsNotNull(deactive, "deactive");
        Intrinsics.checkParameterIsNotNull(extraView, "extraView");
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        LinearLayout option = new LinearLayout(context);
        option.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams marginLayoutParams = this.surfaceParams;
        if (marginLayoutParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surface_params");
        }
        option.setLayoutParams(marginLayoutParams);
        // background is a boxed Integer here. A null value throws a NullPointerException before
        // any background is set. createOption always passes a non-null id.
        if (background == null) {
            Intrinsics.throwNpe();
        }
        option.setBackgroundResource(background.intValue());
        Context titleContext = this.context;
        if (titleContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        enableSwitch = new OptionRow(0, name, titleContext);
        enableSwitch.setTextSize(16.0f);
        Metrics.alphaSetter.apply(enableSwitch, 1.0f);
        enableSwitch.setBackgroundResource(background.intValue());
        enableSwitch.clickAction = new ToggleOptionRunnable(enableSwitch, enableSwitch);
        enableSwitch.setPadding(Metrics.largeSpacing, Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing);
        enableSwitch.addSwitch(checked, maxWidth, new RunnableHolder(active), new RunnableHolder(deactive));


        option.addView(enableSwitch);
        // extraView is added as given. Android's addView throws if that view already has a parent.
        option.addView(extraView);
        Context descriptionContext = this.context;
        if (descriptionContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        OptionRow textView = new OptionRow(0, description, descriptionContext);
        textView.setAlpha(0.7f);
        textView.setTextSize(13.0f);
        textView.setOnClickListener(null);
        textView.setPadding(Metrics.largeSpacing, 0, Metrics.mediumSpacing, Metrics.largeSpacing);
        textView.setBackgroundColor(0);
        option.addView(textView);
        View view = (View) option;
        Context blockContext = this.context;
        if (blockContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        OptionRow optionRow = new OptionRow(view, blockContext);
        // The title row, which holds the switch, is passed to copySwitch on the outer row.
        optionRow.copySwitch(enableSwitch);
        return optionRow;
    }

    /**
     * Replaces the stored context and width and creates a fresh margin params object. Rows built
     * earlier keep the params object they already hold.
     */
    public final OptionRowFactory configure(Context context, int maxWidth) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.maxWidth = maxWidth;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        this.surfaceParams = new ViewGroup.MarginLayoutParams(-1, -2);
        ViewGroup.MarginLayoutParams marginLayoutParams = this.surfaceParams;
        if (marginLayoutParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surface_params");
        }
        // Only top and bottom margins are set, smallSpacing each. LinearLayout does not collapse
        // margins, so two stacked rows end up 2 × smallSpacing apart.
        marginLayoutParams.setMargins(0, Metrics.smallSpacing, 0, Metrics.smallSpacing);
        return this;
    }
}
