package br.marcelo.monumentbrowser;

/**
 * Run from Metrics.themeListeners after a theme change: paints the find bar again in the colours
 * of the tab's theme, the same ones FindBarBuilder gave it.
 */
final class ThemeChangeListener implements Runnable {
    private FindBarState state;

    ThemeChangeListener(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        int theme = state.tab.theme;
        state.toolbar.setBackgroundColor(ThemeColors.colorPalette[theme][ThemeColors.menuIndex]);
        state.URLBox.setTextColor(ThemeColors.getTextColor());
        state.URLBox.setBackgroundResource(ThemeColors.drawablePalettes[theme][ThemeColors.addressBarIndex]);
        state.prev.setTextColor(ThemeColors.getTextColor());
        state.next.setTextColor(ThemeColors.getTextColor());
        state.stats.setTextColor(ThemeColors.getTextColor());
    }
}
