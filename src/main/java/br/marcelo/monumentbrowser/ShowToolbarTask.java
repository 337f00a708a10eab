package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Turns nested scrolling on for the activity.
 */
final class ShowToolbarTask extends RunnableHolder {
    private AddressBar owner;

    ShowToolbarTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        SettingsManager.setNestedScroll(this.owner.tab.activity, true);
    }
}
