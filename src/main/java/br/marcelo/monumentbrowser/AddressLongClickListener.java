package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Runs the action chosen for a long press on the address (longPressMode, a handleMenuAction code).
 */
final class AddressLongClickListener implements View.OnLongClickListener {
    private AddressBar owner;

    AddressLongClickListener(AddressBar owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(View view) {
        // longPressMode is read on every press, so a change to it takes effect at the next press.
        this.owner.handleMenuAction(HostActions.longPressMode);
        // Returning false leaves the long press unconsumed, so other handling may still run.
        return false;
    }
}
