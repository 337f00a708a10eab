/*
 * Runs on the UI thread to add the strict list toggle row, which starts checked when the strict
 * file exists. Its callbacks enable or disable that list and then reload the ad block lists.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;

final class AddStrictItemRunnable implements Runnable {
    private boolean exists;
    final BuildBlockRulesListRunnable parent;

    AddStrictItemRunnable(BuildBlockRulesListRunnable parent, boolean exists) {
        this.parent = parent;
        this.exists = exists;
    }

    public final void run() {
        // The same string serves as both the title and the explanation of the row.
        this.parent.layout.addView(this.parent.optionFactory.createToggle(this.exists, this.parent.activity.getString(R.string.anti_social_strict), this.parent.activity.getString(R.string.anti_social_strict), new AcceptStrictRunnable(this), new RejectStrictRunnable(this), ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.rippleIndex]));
    }
}
