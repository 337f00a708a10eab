/*
 * Runnable that calls HostActions.applyForceZoom(false) with the stored MainActivity as its
 * Context, with no exception handling.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class ForceZoomDisableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        HostActions.applyForceZoom(false, (Context) activity);
    }

    ForceZoomDisableTask(MainActivity activity) {
        this.activity = activity;
    }
}
