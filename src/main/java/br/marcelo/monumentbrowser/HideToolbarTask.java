package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Turns nested scrolling off for the activity.
 */
final class HideToolbarTask extends RunnableHolder {
    private AddressBar owner;

    HideToolbarTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        SettingsManager.setNestedScroll(this.owner.tab.activity, false);
    }
}
