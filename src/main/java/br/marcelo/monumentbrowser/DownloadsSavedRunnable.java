/*
 * When run, shows the Russian message "Saved in the Downloads folder" over the tab's parent view.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class DownloadsSavedRunnable implements Runnable {

    @Override
    public final void run() {
        DialogView.showMessage("Сохранено в папке \"Downloads\"", tab.tabParent);
    }

    DownloadsSavedRunnable(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
