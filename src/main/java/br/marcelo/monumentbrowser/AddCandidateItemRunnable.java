/*
 * Runs on the UI thread to add one toggle row for a block rule. Switching the row on adds the
 * rule's second entry to the whitelist, and switching it off removes that entry.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;
import kotlin.text.StringsKt;

final class AddCandidateItemRunnable implements Runnable {
    private boolean enabled;
    /**
     * Rule pair: index 0 appears in the row text, and index 1 is the value that the allow and deny
     * callbacks add or remove.
     */
    final String[] candidate;
    private BuildBlockRulesListRunnable parent;

    AddCandidateItemRunnable(BuildBlockRulesListRunnable parent, boolean enabled, String[] candidate) {
        this.parent = parent;
        this.enabled = enabled;
        this.candidate = candidate;
    }

    public final void run() {
        // Both the label and the explanation use candidate[0]. The explanation replaces every
        // "_x_" in the Allow_Exp string, matching case exactly.
        this.parent.layout.addView(this.parent.optionFactory.createToggle(this.enabled, this.parent.activity.getString(R.string.Allow) + " " + this.candidate[0], StringsKt.replace(this.parent.activity.getString(R.string.Allow_Exp), "_x_", this.candidate[0], false), new AllowCandidateRunnable(this), new DenyCandidateRunnable(this), ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.rippleIndex]));
    }
}
