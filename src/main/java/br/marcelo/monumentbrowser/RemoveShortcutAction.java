/*
 * Closes the menu, fades the tile while sliding it down by its own height over 300 ms, and
 * meanwhile deletes its folder on a new thread.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class RemoveShortcutAction implements Runnable {
    final ShortcutTile tile;
    private DialogView menu;

    @Override
    public void run() {
        menu.dismiss();
        tile.animate().alpha(0).setDuration(300);
        // Both calls set up the same ViewPropertyAnimator, which starts by itself without start().
        tile.animate().translationY(tile.getMeasuredHeight()).setDuration(300).withEndAction(new RemoveAnimationEnd(this));
        new Thread(new DeleteTileFolderTask(this)).start();
    }


    RemoveShortcutAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }
}
