/*
 * RunnableHolder subclass for the tab's address bar: the view is passed to the superclass, and run
 * acts only through the tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;

/**
 * Opens the address bar menu.
 */
final class ShowAddressMenuTask extends RunnableHolder {
    ShowAddressMenuTask(BrowserTab tab, View view) {
        super(view);
        this.tab = tab;
    }

    @Override
    public final void run() {
        tab.addressBar.showMenu();
    }

    private BrowserTab tab;
}
