/*
 * Menu row action that moves the address bar's tab one step forward in its history by calling
 * goForward.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

final class GoForwardTask extends RunnableHolder {
    private AddressBar owner;

    GoForwardTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.goForward();
    }
}
