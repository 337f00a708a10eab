/*
 * Runnable that calls HostActions.setAutoplayDisabled(false) with the stored MainActivity as its
 * Context, which turns autoplay blocking off.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class AllowAutoplayTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        HostActions.setAutoplayDisabled(false, (Context) activity);
    }

    AllowAutoplayTask(MainActivity activity) {
        this.activity = activity;
    }
}
