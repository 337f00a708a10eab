/*
 * Adapts any Runnable to RunnableHolder: the view goes to the superclass, and run simply forwards
 * to the wrapped callback.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;

final class ViewRunnableTask extends RunnableHolder {
    ViewRunnableTask(BrowserTab tab, View view, Runnable callback) {
        super(view);
        this.tab = tab;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.run();
    }

    private BrowserTab tab;
    private Runnable callback;
}
