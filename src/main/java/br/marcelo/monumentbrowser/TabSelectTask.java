/*
 * Enables the Sant setting. If the row's title switch is off, it is clicked so the row's own
 * handler runs. Otherwise isDisabled is called and the blocking lists reload asynchronously.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class TabSelectTask implements Runnable {
    private MainActivity activity;
    private ToggleOptionRow tab;

    TabSelectTask(MainActivity activity, ToggleOptionRow tab) {
        this.activity = activity;
        this.tab = tab;
    }



    @Override
    public final void run() {
        HostActions.setSantEnabled(true);
        if(!tab.getTitleView().isSwitchChecked()) {
            tab.getTitleView().performClick();
        } else {
            HostActions.isDisabled();
            HostActions.loadAdblockListsAsync((Context)activity, null);
        }

    }
}
