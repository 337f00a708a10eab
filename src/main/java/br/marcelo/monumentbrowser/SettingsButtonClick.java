/*
 * Click listener that toggles the activity's settings, reaching the activity through the
 * search-box setup and its startup sequence.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class SettingsButtonClick implements View.OnClickListener {

    private SearchBoxSetup parent;

    @Override
    public final void onClick(View it) {
        this.parent.parent.activity.toggleSettings();
    }

    SettingsButtonClick( SearchBoxSetup parent) {
        this.parent = parent;
    }
}
