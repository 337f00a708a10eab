package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Toggles edit mode with the prhlMode setting.
 */
final class LongClickToggleListener implements View.OnLongClickListener {
    private AddressBar owner;

    LongClickToggleListener(AddressBar owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(View view) {
        this.owner.toggleEditMode(SettingsManager.prhlMode);
        // Returning false leaves the long press unconsumed, so other handling may still run.
        return false;
    }
}
