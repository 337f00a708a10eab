/*
 * Long-pressing the options button toggles the activity's tab overlay.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class OptionsButtonLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        tab.activity.toggleTabOverlay();
        // Returning true consumes the long press, so the button's click does not also fire.
        return true;
    }

    OptionsButtonLongClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    private BrowserTab tab;
}
