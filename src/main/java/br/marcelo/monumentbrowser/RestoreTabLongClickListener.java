/*
 * Long-press handler that restores the tab and then animates the activity root in with no end
 * callback.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class RestoreTabLongClickListener implements View.OnLongClickListener {
    private AddressBar owner;

    RestoreTabLongClickListener(AddressBar owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(View view) {
        this.owner.tab.restoreTab();
        this.owner.tab.activity.animateRootIn((Runnable) null);
        // Returning true consumes the long press, so no click is dispatched after it.
        return true;
    }
}
