package br.marcelo.monumentbrowser;

import android.content.Context;

final class ReadModeDisableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        HostActions.applyReadingMode(false, (Context) activity, true);
    }

    /**
     * Keeps the activity as the Context for applyReadingMode.
     */
    ReadModeDisableTask(MainActivity activity) {
        this.activity = activity;
    }
}
