/*
 * First startup step: styles the system bars according to the shared state, then colors the three
 * text views from the theme.
 */
package br.marcelo.monumentbrowser;

import android.app.Activity;

final class TextColorUpdater implements Runnable {

    private StartupSequence owner;

    @Override
    public final void run() {
        // A state of 0 applies the status bar theme, and any other value is passed on as the bar
        // style; failures are swallowed, so the text colors are still set.
        try {
            if (this.owner.state.element == 0) {
                ThemeColors.applyStatusBarTheme(this.owner.activity);
            } else {
                ThemeColors.setSystemBarsStyle((Activity) this.owner.activity, this.owner.state.element);
            }
        } catch (Exception ignored) {
            ;
        }

        this.owner.firstText.setTextColor(ThemeColors.getTextColor());
        this.owner.secondText.setTextColor(ThemeColors.getTextColor());
        this.owner.thirdText.setTextColor(ThemeColors.getTextColor());
    }

    TextColorUpdater( StartupSequence owner) {
        this.owner = owner;
    }
}
