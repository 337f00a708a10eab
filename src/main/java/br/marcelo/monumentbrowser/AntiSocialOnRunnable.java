/*
 * Turns anti-social mode on. It saves the setting, reloads the ad block lists and sets DuckDuckGo
 * as the search engine, then shows the given layout.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

final class AntiSocialOnRunnable implements Runnable {
    private MainActivity activity;
    private LinearLayout layout;

    AntiSocialOnRunnable(MainActivity mainActivity, LinearLayout linearLayout) {
        this.activity = mainActivity;
        this.layout = linearLayout;
    }

    public final void run() {
        HostActions.setAntisocial(true);
        HostActions.loadAdblockListsAsync(this.activity, null);
        HostActions.setSearchEngine("DuckDuckGo=" + SearchEngines.duckDuckGoSearch);
        this.layout.setVisibility(View.VISIBLE);
    }
}
