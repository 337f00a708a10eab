package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.OptionRow;

/**
 * Defers openNewTab for the given row so that it can be posted as a Runnable.
 */
final class ShowViewRunnable implements Runnable {
    private MainActivity activity;
    private OptionRow view;

    ShowViewRunnable(MainActivity mainActivity, OptionRow optionRow) {
        this.activity = mainActivity;
        this.view = optionRow;
    }

    public final void run() {
        this.activity.openNewTab((View) this.view);
    }
}
