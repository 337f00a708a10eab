/*
 * Ignores the received value and, once the callback fires, shows the Russian message "Page saved"
 * over the tab's parent view.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;

final class SavedPageCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object value) {
        DialogView.showMessage("Страница сохранена", tab.tabParent);
    }

    SavedPageCallback(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
