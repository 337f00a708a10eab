/*
 * On long press shrinks the tile to half size over 350 ms, with ScaleUpTask restoring it, and
 * opens the tile's popup menu.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class LongPressListener implements View.OnLongClickListener {
    final ShortcutTile tile;

    @Override
    public boolean onLongClick(View v) {
        tile.animate().scaleX(0.5f).scaleY(0.5f).setDuration(350).withEndAction(new ScaleUpTask(this)).start();
        tile.showPopupMenu();
        // Returning true consumes the long press, so no click fires when the finger lifts.
        return true;
    }

    LongPressListener(ShortcutTile shortcutTile) {
        this.tile = shortcutTile;
    }
}
