package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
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
     * Set only by buildSettingsPanel; createOption throws if called before the panel has been
     * built once.
     */
    private OptionRowFactory factory;

    /**
     * Builds one toggle row whose background comes from the current theme and state in
     * ThemeColors, so rows built after a theme change pick up the new palette.
     */
    private final OptionRow createOption(boolean checked, String name, String description, Runnable onCheck, Runnable onUncheck) {
        OptionRowFactory optionRowFactory = this.factory;
        if (optionRowFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return (OptionRow) optionRowFactory.createToggle(checked, name, description, onCheck, onUncheck, ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.rippleIndex]);
    }

    /**
     * Builds the settings card, adds it to the root layout with a fade and slide-in, and registers
     * a dismisser in Metrics.backHandlers. A new call builds a new panel each time.
     */
    public final void buildSettingsPanel(MainActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        OverlayPanel base = new OverlayPanel(context, 0.0f, 0.0f, 6);
        RelativeLayout wrapper = base.getWrapper();
        LinearLayout card = base.getCard();
        // The toggle width is the card width less 100 dp. This assumes the card's layout params
        // already carry an explicit pixel width; a negative match or wrap constant would give a
        // wrong width.
        factory = new OptionRowFactory().configure((Context) context, card.getLayoutParams().width - Metrics.dp(100));
        Context mycontext = context;
        LinearLayout linearLayout = new LinearLayout(mycontext);
        linearLayout.setPadding(0, 0, 0, Metrics.largeSpacing);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        StyledTextView textView = new StyledTextView(mycontext, ThemeColors.getTextColor());
        textView.setTextSize(17.0f);
        textView.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
        // The label shows the stored zoom on open, for example 100 shows "100%"; ZoomSeekListener
        // updates it while dragging.
        textView.setText(String.valueOf(HostActions.zoomPercent) + "%");
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView((View) textView);
        StyledTextView textView2 = new StyledTextView(mycontext, ThemeColors.getTextColor());
        textView2.setTextSize(13.0f);
        textView2.setText(R.string.zoom_level);
        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView((View) textView2);
        SeekBar seekBar = new SeekBar(mycontext);
        // The seek bar runs 0 to 200, and its progress is passed straight to applyZoom as a
        // percentage, so 0 is reachable.
        seekBar.setMax(200);
        seekBar.setProgress(HostActions.zoomPercent);
        seekBar.setLayoutParams((ViewGroup.LayoutParams) new CoordinatorLayout.LayoutParams(-1, -2));
        // The listener holds the label so it can rewrite the percentage on every progress change.
        // Zoom is applied only when the drag stops.
        seekBar.setOnSeekBarChangeListener(new ZoomSeekListener(textView, mycontext));
        linearLayout.addView((View) seekBar);
        // The zoom controls are wrapped in an OptionRow so they sit in the card like the toggle
        // rows.
        card.addView((View) (LinearLayout) new OptionRow((View) linearLayout, mycontext));
        LinearLayout.LayoutParams layoutParams = MainActivity.createMatchWrapParams();
        int spacing = Metrics.mediumSpacing;
        int spacing2 = Metrics.mediumSpacing;
        layoutParams.setMargins(spacing, 0, spacing2, spacing2);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.setMargins(Metrics.dp(25), 0, Metrics.mediumSpacing, Metrics.mediumSpacing);
        String string = context.getString(R.string.theme);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.theme)");
        // The caption has to go in before the chooser because both are appended to the card in
        // order.
        context.addCaption(string, layoutParams2, card);
        context.addThemeChooser(card).setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        boolean mybooleanVar1 = HostActions.sprcxEnabled;
        String superCache = context.getString(R.string.super_cache);
        Intrinsics.checkExpressionValueIsNotNull((Object) superCache, "context.getString(R.string.super_cache)");
        String superCacheExp = context.getString(R.string.super_cache_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) superCacheExp, "context.getString(R.string.super_cache_exp)");
        // Every toggle below follows one pattern: current state, title, explanation, and enable
        // and disable runnables. The card shows them in the order they are added.
        card.addView((View) createOption(mybooleanVar1, superCache, superCacheExp, (Runnable) SuperCacheEnableTask.instance, (Runnable) SuperCacheDisableTask.instance));
        boolean mybooleanVar = HostActions.isReadingModeEnabled();
        String readMode = context.getString(R.string.read_mode);
        Intrinsics.checkExpressionValueIsNotNull((Object) readMode, "context.getString(R.string.read_mode)");
        String readModeExp = context.getString(R.string.read_mode_explanation);
        Intrinsics.checkExpressionValueIsNotNull((Object) readModeExp, "context.getString(R.string.read_mode_explanation)");
        card.addView((View) createOption(mybooleanVar, readMode, readModeExp, (Runnable) new ReadModeEnableTask(context), (Runnable) new ReadModeDisableTask(context)));
        boolean olaEnabled = HostActions.olwaEnabled;
        String oAppsCap = context.getString(R.string.Open_with_Apps);
        Intrinsics.checkExpressionValueIsNotNull((Object) oAppsCap, "context.getString(R.string.Open_with_Apps)");
        String oAppsExp = context.getString(R.string.Open_with_Apps_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) oAppsExp, "context.getString(R.string.Open_with_Apps_exp)");
        card.addView((View) createOption(olaEnabled, oAppsCap, oAppsExp, (Runnable) OpenWithAppsEnableTask.instance, (Runnable) OpenWithAppsDisableTask.instance));
        boolean myb = HostActions.isForceZoomEnabled();
        String myforce_zoom = context.getString(R.string.force_zoom);
        Intrinsics.checkExpressionValueIsNotNull((Object) myforce_zoom, "context.getString(R.string.force_zoom)");
        String myforce_zoom_exp = context.getString(R.string.force_zoom_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) myforce_zoom_exp, "context.getString(R.string.force_zoom_exp)");
        card.addView((View) createOption(myb, myforce_zoom, myforce_zoom_exp, (Runnable) new ForceZoomEnableTask(context), (Runnable) new ForceZoomDisableTask(context)));
        boolean mybooleanVar2 = HostActions.isBypassAmpEnabled();
        String bypassAmp = context.getString(R.string.bypass_amp);
        Intrinsics.checkExpressionValueIsNotNull((Object) bypassAmp, "context.getString(R.string.bypass_amp)");
        String bypassAmpExp = context.getString(R.string.bypass_amp_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) bypassAmpExp, "context.getString(R.string.bypass_amp_exp)");
        card.addView((View) createOption(mybooleanVar2, bypassAmp, bypassAmpExp, (Runnable) BypassAmpEnableTask.instance, (Runnable) BypassAmpDisableTask.instance));
        boolean sslUnsecure = HostActions.isSslUnsecure();
        String far_cache = context.getString(R.string.not_secure);
        Intrinsics.checkExpressionValueIsNotNull((Object) far_cache, "context.getString(R.string.not_secure)");
        String far_cache_exp = context.getString(R.string.not_secure_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) far_cache_exp, "context.getString(R.string.not_secure_exp)");
        // The checked state shows whether insecure SSL is allowed. Switching it on runs
        // NotSecureEnableTask.
        card.addView((View) createOption(sslUnsecure, far_cache, far_cache_exp, (Runnable) NotSecureEnableTask.instance, (Runnable) NotSecureDisableTask.instance));
        boolean mybooleanVar3 = HostActions.autoplayDisabled;
        String autostart = context.getString(R.string.playback_autoplay);
        Intrinsics.checkExpressionValueIsNotNull((Object) autostart, "context.getString(R.string.playback_autoplay)");
        String autostartExp = context.getString(R.string.playback_autoplay_explanation);
        Intrinsics.checkExpressionValueIsNotNull((Object) autostartExp, "context.getString(R.stri…ack_autoplay_explanation)");
        // This switch starts checked when autoplay is disabled, and the enable runnable passes
        // true to setAutoplayDisabled.
        card.addView((View) createOption(mybooleanVar3, autostart, autostartExp, (Runnable) new BlockAutoplayTask(context), (Runnable) new AllowAutoplayTask(context)));
        boolean wholeDraw = HostActions.isWholeDrawEnabled();
        String full_page_screenshot = context.getString(R.string.full_page_screenshot);
        Intrinsics.checkExpressionValueIsNotNull((Object) full_page_screenshot, "context.getString(R.string.full_page_screenshot)");
        String full_page_screenshot_exp = context.getString(R.string.full_page_screenshot_exp);
        Intrinsics.checkExpressionValueIsNotNull((Object) full_page_screenshot_exp, "context.getString(R.stri…full_page_screenshot_exp)");
        card.addView((View) createOption(wholeDraw, full_page_screenshot, full_page_screenshot_exp, (Runnable) FullPageScreenshotEnableTask.instance, (Runnable) FullPageScreenshotDisableTask.instance));
        boolean block = HostActions.blockImages;
        String prevent_images = context.getString(R.string.prevent_images);
        Intrinsics.checkExpressionValueIsNotNull((Object) prevent_images, "context.getString(R.string.prevent_images)");
        String prevent_images_exp = context.getString(R.string.prevent_images_explanation);
        Intrinsics.checkExpressionValueIsNotNull((Object) prevent_images_exp, "context.getString(R.stri…event_images_explanation)");
        card.addView((View) createOption(block, prevent_images, prevent_images_exp, (Runnable) PreventImagesEnableTask.instance, (Runnable) PreventImagesDisableTask.instance));
        // Start fully transparent, with the wrapper offset down by getScreenHeight() pixels. Both then
        // animate to opaque and to y 0 over the same duration.
        base.setAlpha(0.0f);
        wrapper.setY(context.getScreenHeight());
        base.animate().alpha(1.0f).setDuration(BrowserTab.animDuration).start();
        wrapper.animate().y(0.0f).setDuration(BrowserTab.animDuration).start();
        ConstraintLayout rootLayout = context.getRootLayout();
        // The root layout must exist by now; a null here fails immediately instead of leaking a
        // detached panel.
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }
        rootLayout.addView((View) base);
        PanelDismisser mdismisser = new PanelDismisser(base, wrapper, context);
        // A tap outside the card hits the wrapper and dismisses the panel. The no-op listener on
        // the card consumes taps so they don't reach the wrapper.
        wrapper.setOnClickListener(new DismissClickListener(mdismisser));
        card.setOnClickListener(NoOpClickListener.instance);
        // Registered so other code can close open overlays; PanelDismisser removes itself from
        // this list when it runs.
        Metrics.backHandlers.add(mdismisser);
    }
}
