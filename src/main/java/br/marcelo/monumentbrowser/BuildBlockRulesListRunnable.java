/*
 * Builds the block rules part of the settings list. It reads the rules and checks whether the
 * strict file exists, then sends every view change through runOnUiThread. The strict row goes
 * first, then one row per rule in list order, and SettingsMenuBuilder goes last.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

final class BuildBlockRulesListRunnable implements Runnable {
    final MainActivity activity;
    final OptionRowFactory optionFactory;
    final Ref.ObjectRef holder;
    final LinearLayout layout;

    BuildBlockRulesListRunnable(MainActivity mainActivity, LinearLayout linearLayout, OptionRowFactory optionRowFactory, Ref.ObjectRef holder) {
        this.activity = mainActivity;
        this.layout = linearLayout;
        this.optionFactory = optionRowFactory;
        this.holder = holder;
    }

    public final void run() {
        // Each entry is a String[] pair; index 0 is the pattern and the row text, and index 1 is
        // the whitelist value.
        ArrayList<String[]> rules = AppConstants.getBlockedHostRules();
        boolean strictExists = HostActions.getArtfcsFile().exists();
        this.activity.runOnUiThread(new AddStrictItemRunnable(this, strictExists));
        for (String[] rule : rules) {
            // Each rule's toggle starts checked if its pattern, rule[0], is currently matched.
            Runnable rowCreator = new AddCandidateItemRunnable(this, BrowserWebView.matchesBlockedPattern(rule[0]), rule);
            this.activity.runOnUiThread(rowCreator);
        }
        // Queued after all the rule rows, so any rows the builder adds come after them.
        this.activity.runOnUiThread(new SettingsMenuBuilder(this));
    }
}
