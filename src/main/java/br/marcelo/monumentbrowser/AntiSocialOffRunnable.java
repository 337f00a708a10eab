/*
 * Turns anti-social mode off. It hides the given layout, drops the legacy lists, and reloads the
 * ad block lists only when ad blocking is on. It then sets Google as the search engine.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

final class AntiSocialOffRunnable implements Runnable {
    private MainActivity activity;
    private LinearLayout layout;

    AntiSocialOffRunnable(MainActivity mainActivity, LinearLayout linearLayout) {
        this.activity = mainActivity;
        this.layout = linearLayout;
    }

    public final void run() {
        this.layout.setVisibility(View.GONE);
        HostActions.setAntisocial(false);
        HostActions.deleteLegacyLists();
        if (HostActions.adBlockEnabled) {
            HostActions.loadAdblockListsAsync(this.activity, null);
        }
        // The stored value takes the form Name=url.
        HostActions.setSearchEngine("Google=" + SearchEngines.googleSearch);
    }
}
