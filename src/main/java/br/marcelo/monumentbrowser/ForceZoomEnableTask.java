/*
 * Runnable that calls HostActions.applyForceZoom(true) with the stored MainActivity as its
 * Context. Any Exception from that call is caught and its stack trace printed rather than thrown.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class ForceZoomEnableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        try {
            HostActions.applyForceZoom(true, (Context) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ForceZoomEnableTask(MainActivity activity) {
        this.activity = activity;
    }
}
