/*
 * Button action holder: the view goes to RunnableHolder's constructor, and run calls saveArchive
 * on the tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;

final class SaveArchiveTask extends RunnableHolder {
    SaveArchiveTask(BrowserTab tab, View view) {
        super(view);
        this.tab = tab;
    }

    @Override
    public final void run() {
        tab.saveArchive();
    }

    private BrowserTab tab;
}
