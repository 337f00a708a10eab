/*
 * Runnable that calls HostActions.setAutoplayDisabled(true) with the stored MainActivity as its
 * Context. Any Exception from that call is caught and its stack trace printed, so it does not
 * propagate.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class BlockAutoplayTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        try {
            HostActions.setAutoplayDisabled(true, (Context) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    BlockAutoplayTask(MainActivity activity) {
        this.activity = activity;
    }
}
