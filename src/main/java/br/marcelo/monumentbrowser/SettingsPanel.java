/*
 * Assembles the settings overlay inside an OverlayPanel card. The card holds a zoom block (percent
 * label, caption and a 0–200 seek bar), then a captioned theme chooser, then nine switch rows
 * built through OptionRowFactory.createToggle. Each row reads its starting state from HostActions
 * and receives an active and a deactive Runnable. These are either shared static instances or new
 * tasks that hold the activity. Once built, the panel fades and slides in. One PanelDismisser then
 * serves both taps on the wrapper and back presses through Metrics.backHandlers.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.StyledTextView;

import br.marcelu.monumentbrowser.R;
import kotlin.jvm.internal.Intrinsics;
import android.support.design.widget.CoordinatorLayout;

/**
 * Builds the settings overlay: zoom level, theme chooser and feature toggles.
 */
public final class SettingsPanel {
    /**
     * Rebuilt on every buildSettingsPanel call, so the switch width follows the current card.
     * createOption throws if no panel has been built yet.
     */
    private OptionRowFactory factory;

    /**
     * Uses drawablePalettes[currentTheme][rippleIndex] as the background, read at build time. The
     * result is a ToggleOptionRow returned as an OptionRow.
     */
    private final OptionRow createOption(boolean checked, String name, String description, Runnable onCheck, Runnable onUncheck) {
        OptionRowFactory optionRowFactory = this.factory;
        if (optionRowFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return optionRowFactory.createToggle(checked, name, description, onCheck, onUncheck, ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.rippleIndex]);
    }

    /**
     * Builds the settings card, adds it to the root layout with a fade and slide-in, and registers
     * a dismisser in Metrics.backHandlers. A new call builds a new panel each time.
     */
    public final void buildSettingsPanel(MainActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // base is the overlay added to the root layout and faded; wrapper is the container that
        // slides and closes on tap; card holds every row.
        OverlayPanel base = new OverlayPanel(context, 0.0f, 0.0f, 6);
        RelativeLayout wrapper = base.getWrapper();
        LinearLayout card = base.getCard();
        // The factory is reconfigured with this activity and the card's layout width minus
        // Metrics.dp(100) before any row is built.
        factory = new OptionRowFactory().configure(context, card.getLayoutParams().width - Metrics.dp(100));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setPadding(0, 0, 0, Metrics.largeSpacing);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        StyledTextView zoomLabel = new StyledTextView(context, ThemeColors.getTextColor());
        zoomLabel.setTextSize(17.0f);
        zoomLabel.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
        // Shows the stored zoom. For example, 100 is shown as "100%". ZoomSeekListener keeps the
        // label in step while the bar moves.
        zoomLabel.setText(String.valueOf(HostActions.zoomPercent) + "%");
        zoomLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView(zoomLabel);
        StyledTextView zoomCaption = new StyledTextView(context, ThemeColors.getTextColor());
        zoomCaption.setTextSize(13.0f);
        zoomCaption.setText(R.string.zoom_level);
        zoomCaption.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView(zoomCaption);
        SeekBar seekBar = new SeekBar(context);
        // Range 0 to 200 percent. Progress is set before the listener is attached, so this initial
        // value fires no change event.
        seekBar.setMax(200);
        seekBar.setProgress(HostActions.zoomPercent);
        seekBar.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
        // The listener rewrites the label on every progress change but applies the zoom only when
        // a drag ends.
        seekBar.setOnSeekBarChangeListener(new ZoomSeekListener(zoomLabel, context));
        linearLayout.addView(seekBar);
        // The zoom block is wrapped in an OptionRow before it is added to the card.
        card.addView(new OptionRow(linearLayout, context));
        LinearLayout.LayoutParams layoutParams = MainActivity.createMatchWrapParams();
        layoutParams.setMargins(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, Metrics.mediumSpacing);
        LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The theme caption is indented on the left by Metrics.dp(25). The chooser below uses
        // mediumSpacing on both sides.
        captionParams.setMargins(Metrics.dp(25), 0, Metrics.mediumSpacing, Metrics.mediumSpacing);
        String themeCaption = context.getString(R.string.theme);
        Intrinsics.checkExpressionValueIsNotNull(themeCaption, "context.getString(R.string.theme)");
        context.addCaption(themeCaption, captionParams, card);
        // addThemeChooser returns the chooser view, whose layout params are then replaced with
        // layoutParams.
        context.addThemeChooser(card).setLayoutParams(layoutParams);
        boolean superCacheEnabled = HostActions.superCacheEnabled;
        String superCache = context.getString(R.string.super_cache);
        Intrinsics.checkExpressionValueIsNotNull(superCache, "context.getString(R.string.super_cache)");
        String superCacheExp = context.getString(R.string.super_cache_exp);
        Intrinsics.checkExpressionValueIsNotNull(superCacheExp, "context.getString(R.string.super_cache_exp)");
        // Shared singleton tasks, so this row holds no reference to the activity.
        card.addView(createOption(superCacheEnabled, superCache, superCacheExp, SuperCacheEnableTask.instance, SuperCacheDisableTask.instance));
        boolean readModeEnabled = HostActions.isReadingModeEnabled();
        String readMode = context.getString(R.string.read_mode);
        Intrinsics.checkExpressionValueIsNotNull(readMode, "context.getString(R.string.read_mode)");
        String readModeExp = context.getString(R.string.read_mode_explanation);
        Intrinsics.checkExpressionValueIsNotNull(readModeExp, "context.getString(R.string.read_mode_explanation)");
        // The reading-mode tasks hold the activity, because enabling may first copy a script asset
        // through it.
        card.addView(createOption(readModeEnabled, readMode, readModeExp, new ReadModeEnableTask(context), new ReadModeDisableTask(context)));
        boolean openWithAppsEnabled = HostActions.openWithAppsEnabled;
        String openWithApps = context.getString(R.string.Open_with_Apps);
        Intrinsics.checkExpressionValueIsNotNull(openWithApps, "context.getString(R.string.Open_with_Apps)");
        String openWithAppsExp = context.getString(R.string.Open_with_Apps_exp);
        Intrinsics.checkExpressionValueIsNotNull(openWithAppsExp, "context.getString(R.string.Open_with_Apps_exp)");
        card.addView(createOption(openWithAppsEnabled, openWithApps, openWithAppsExp, OpenWithAppsEnableTask.instance, OpenWithAppsDisableTask.instance));
        boolean forceZoomEnabled = HostActions.isForceZoomEnabled();
        String forceZoom = context.getString(R.string.force_zoom);
        Intrinsics.checkExpressionValueIsNotNull(forceZoom, "context.getString(R.string.force_zoom)");
        String forceZoomExp = context.getString(R.string.force_zoom_exp);
        Intrinsics.checkExpressionValueIsNotNull(forceZoomExp, "context.getString(R.string.force_zoom_exp)");
        // Both force-zoom tasks need the activity as the Context for applyForceZoom.
        card.addView(createOption(forceZoomEnabled, forceZoom, forceZoomExp, new ForceZoomEnableTask(context), new ForceZoomDisableTask(context)));
        boolean bypassAmpEnabled = HostActions.isBypassAmpEnabled();
        String bypassAmp = context.getString(R.string.bypass_amp);
        Intrinsics.checkExpressionValueIsNotNull(bypassAmp, "context.getString(R.string.bypass_amp)");
        String bypassAmpExp = context.getString(R.string.bypass_amp_exp);
        Intrinsics.checkExpressionValueIsNotNull(bypassAmpExp, "context.getString(R.string.bypass_amp_exp)");
        card.addView(createOption(bypassAmpEnabled, bypassAmp, bypassAmpExp, BypassAmpEnableTask.instance, BypassAmpDisableTask.instance));
        boolean sslUnsecure = HostActions.isSslUnsecure();
        String notSecure = context.getString(R.string.not_secure);
        Intrinsics.checkExpressionValueIsNotNull(notSecure, "context.getString(R.string.not_secure)");
        String notSecureExp = context.getString(R.string.not_secure_exp);
        Intrinsics.checkExpressionValueIsNotNull(notSecureExp, "context.getString(R.string.not_secure_exp)");
        // The row is checked when the SSL-unsecure flag is on, so switching it on runs
        // NotSecureEnableTask.
        card.addView(createOption(sslUnsecure, notSecure, notSecureExp, NotSecureEnableTask.instance, NotSecureDisableTask.instance));
        boolean autoplayDisabled = HostActions.autoplayDisabled;
        String autoplay = context.getString(R.string.playback_autoplay);
        Intrinsics.checkExpressionValueIsNotNull(autoplay, "context.getString(R.string.playback_autoplay)");
        String autoplayExp = context.getString(R.string.playback_autoplay_explanation);
        Intrinsics.checkExpressionValueIsNotNull(autoplayExp, "context.getString(R.stri…ack_autoplay_explanation)");
        // The pair is inverted: the row is checked when autoplay is disabled, so the active task
        // blocks autoplay and the deactive task allows it.
        card.addView(createOption(autoplayDisabled, autoplay, autoplayExp, new BlockAutoplayTask(context), new AllowAutoplayTask(context)));
        boolean wholeDraw = HostActions.isWholeDrawEnabled();
        String fullPageScreenshot = context.getString(R.string.full_page_screenshot);
        Intrinsics.checkExpressionValueIsNotNull(fullPageScreenshot, "context.getString(R.string.full_page_screenshot)");
        String fullPageScreenshotExp = context.getString(R.string.full_page_screenshot_exp);
        Intrinsics.checkExpressionValueIsNotNull(fullPageScreenshotExp, "context.getString(R.stri…full_page_screenshot_exp)");
        card.addView(createOption(wholeDraw, fullPageScreenshot, fullPageScreenshotExp, FullPageScreenshotEnableTask.instance, FullPageScreenshotDisableTask.instance));
        boolean imagesBlocked = HostActions.blockImages;
        String preventImages = context.getString(R.string.prevent_images);
        Intrinsics.checkExpressionValueIsNotNull(preventImages, "context.getString(R.string.prevent_images)");
        String preventImagesExp = context.getString(R.string.prevent_images_explanation);
        Intrinsics.checkExpressionValueIsNotNull(preventImagesExp, "context.getString(R.stri…event_images_explanation)");
        // The row is checked when images are blocked, so the active task turns blocking on.
        card.addView(createOption(imagesBlocked, preventImages, preventImagesExp, PreventImagesEnableTask.instance, PreventImagesDisableTask.instance));
        // Start fully transparent, with the wrapper offset down by getScreenHeight() pixels. Both then
        // animate to opaque and to y 0 over the same duration.
        base.setAlpha(0.0f);
        wrapper.setY(context.getScreenHeight());
        base.animate().alpha(1.0f).setDuration(BrowserTab.animDuration).start();
        wrapper.animate().y(0.0f).setDuration(BrowserTab.animDuration).start();
        // A null root layout throws here, before the panel is attached or a dismisser is
        // registered.
        ConstraintLayout rootLayout = context.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }
        rootLayout.addView(base);
        // One dismisser serves both the wrapper tap and the back-handler list, and it removes
        // itself from that list when run.
        PanelDismisser dismisser = new PanelDismisser(base, wrapper, context);
        wrapper.setOnClickListener(new DismissClickListener(dismisser));
        // The card consumes its own taps with a no-op listener, so taps inside it do not reach the
        // wrapper and close the panel.
        card.setOnClickListener(NoOpClickListener.instance);
        // Registered last. Each call to buildSettingsPanel adds another dismisser for its own
        // panel.
        Metrics.backHandlers.add(dismisser);
    }
}
