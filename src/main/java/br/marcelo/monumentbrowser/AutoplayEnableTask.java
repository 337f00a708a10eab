package br.marcelo.monumentbrowser;

import android.content.Context;

/**
 * Holds the activity because setAutoplayDisabled needs a Context. Failures are only logged.
 */
final class AutoplayEnableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        try {
            HostActions.setAutoplayDisabled(true, (Context) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    AutoplayEnableTask(MainActivity activity) {
        this.activity = activity;
    }
}
