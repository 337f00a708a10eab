package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Menu action that pauses the tab's web view.
 */
final class BackNavigateTask extends RunnableHolder {
    private AddressBar owner;

    BackNavigateTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.goBack();
    }
}
