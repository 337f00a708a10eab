/*
 * Click handler that toggles the media inspector on the tab's activity; the clicked view is not
 * used.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class MediaInspectorToggleListener implements View.OnClickListener {
    private AddressBar owner;

    MediaInspectorToggleListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.tab.activity.toggleMediaInspector();
    }
}
