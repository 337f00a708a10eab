package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Copies the stored URL of the tile to the clipboard.
 */
final class CopyLinkAction implements Runnable {
    private ShortcutTile tile;
    private DialogView menu;

    @Override
    public void run() {
        menu.dismiss();
        ((MainActivity) tile.getContext()).copyToClipboard(FileUtils.readText(tile.urlFile));
    }


    CopyLinkAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }
}
