package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the card width as getScreenWidth(), capped at 550dp. For example, at 2x density a size
 * of 1400 gives 1100.
 */
final class MaxWidthProvider extends Lambda implements Function0 {
    private MainActivity activity;

    @Override
    public final Object invoke() {
        int screenWidth = this.activity.getScreenWidth();
        int maxWidth = Metrics.dp(550);
        return activity.getScreenWidth() > maxWidth ? maxWidth : screenWidth;
    }

    MaxWidthProvider(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
