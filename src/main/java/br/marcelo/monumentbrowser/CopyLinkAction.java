package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * Copies the stored URL of the tile to the clipboard.
 * From the link menu, it copies the pressed link instead.
 */
final class CopyLinkAction implements Runnable {
    private ShortcutTile tile;
    private DialogView menu;
    private LinkContextMenu linkMenu;

    @Override
    public void run() {
        if (linkMenu != null) {
            // The menu is closed before the clipboard copy.
            linkMenu.menu.getDismissAction().run();
            MainActivity activity = (MainActivity) linkMenu.context;
            activity.copyToClipboard(linkMenu.url);
            return;
        }
        menu.dismiss();
        ((MainActivity) tile.getContext()).copyToClipboard(FileUtils.readText(tile.urlFile));
    }


    CopyLinkAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }

    CopyLinkAction(LinkContextMenu linkMenu) {
        this.linkMenu = linkMenu;
    }
}
