/*
 * Menu row action that reloads the current page in the web view of the address bar's tab.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

final class ReloadPageTask extends RunnableHolder {
    private AddressBar owner;

    ReloadPageTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.webView.reload();
    }
}
