package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Menu action that goes back in the tab's history.
 */
final class MenuBackAction extends RunnableHolder {
    private AddressBar owner;

    MenuBackAction(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        // The view given to RunnableHolder plays no part in going back.
        this.owner.tab.goBack();
    }
}
