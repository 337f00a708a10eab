/*
 * Runs a wrapped callback as a back handler, first removing itself from Metrics.backHandlers so it
 * does not stay registered after running.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

final class CallbackRemoveRunnable implements Runnable {

    @Override
    public final void run() {
        Metrics.backHandlers.remove(this);
        callback.run();
    }

    CallbackRemoveRunnable(BrowserTab tab, Runnable callback) {
        this.tab = tab;
        this.callback = callback;
    }

    private BrowserTab tab;
    private Runnable callback;
}
