package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Toggles the settings panel on the activity.
 */
final class MenuButtonClick implements View.OnClickListener {

    private SearchBoxSetup parent;

    @Override
    public final void onClick(View it) {
        this.parent.parent.activity.toggleSettings();
    }

    MenuButtonClick( SearchBoxSetup parent) {
        this.parent = parent;
    }
}
