/*
 * Builds a full-screen, elevated container holding a ScrollView, which holds a RelativeLayout
 * wrapper, which holds a vertical card; callers reach the card through the getters to add content.
 * The card's width comes from MaxWidthProvider and its top margin from a fraction of the screen
 * height. Its rounded background uses the current theme's menu color.
 */
package br.marcelo.monumentbrowser;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.weldedex.ui.Metrics;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPanel extends RelativeLayout {

    private LinearLayout card;
    private RelativeLayout wrapper;
    private ScrollView scrollView;

    public final ScrollView getScrollView() {
        return this.scrollView;
    }

    public final RelativeLayout getWrapper() {
        return this.wrapper;
    }

    public final LinearLayout getCard() {
        return this.card;
    }

    /**
     * The screen size is read only here, so the card's width and top margin stay fixed after
     * construction.
     */
    private OverlayPanel(MainActivity context, float positionRatio, float cornerRadiusDp) {
        super(context);
        Metrics.views.setElevation(this, Metrics.dpToPx(20.0F));
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.scrollView = new ScrollView(context);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wrapper = new RelativeLayout(context);
        wrapper.setGravity(81);
        wrapper.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        card = new LinearLayout(context);
        MaxWidthProvider maxWidthProvider = new MaxWidthProvider(context);
        // Height -2 lets the card wrap its content, while the width is the capped screen width.
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams((Integer)maxWidthProvider.invoke(), -2);
        // The top margin is a fraction of getScreenHeight(). For example, 1000 * 0.4 gives a 400px
        // offset.
        cardParams.setMargins(Metrics.mediumSpacing, (int)(context.getScreenHeight() * positionRatio), Metrics.mediumSpacing, Metrics.mediumSpacing);
        Metrics.views.setElevation(card, 15f);
        card.setOrientation(1);
        card.setLayoutParams((ViewGroup.LayoutParams)cardParams);
        card.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
        GradientDrawable cardBg = new GradientDrawable();
        // The color is looked up by the current theme index and menuIndex, so the theme must be
        // set before the panel is built.
        cardBg.setColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
        cardBg.setCornerRadius(Metrics.dpToPx(cornerRadiusDp));
        card.setBackground(cardBg);
        wrapper.addView(card);
        if (this.scrollView != null) {
            this.scrollView.addView(wrapper);
        } else {
            Intrinsics.throwNpe();
        }
        addView(this.scrollView);
    }

    /**
     * Builds the panel with a position ratio of 0.4 and a 15dp corner radius.
     */
    public OverlayPanel(MainActivity activity, float positionRatio, float cornerRadiusDp, int defaultsMask) {
        this(activity, 0.4F, 15.0F);
    }

}
