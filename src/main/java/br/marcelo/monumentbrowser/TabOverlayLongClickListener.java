/*
 * Long-pressing the view toggles the activity's tab overlay. Returning true marks the long click
 * as consumed, so no ordinary click follows it.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class TabOverlayLongClickListener implements View.OnLongClickListener {
    private MainActivity activity;


    TabOverlayLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View it) {
        this.activity.toggleTabOverlay();
        return true;
    }
}
