/*
 * Menu action that hides the tile menu and hands ShortcutCreator the caption text stored in
 * iconFile (where WriteShortcutFilesTask writes the name), the URL from urlFile and the tile's
 * image file; the row view goes to the RunnableHolder superclass.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

final class CreateShortcutAction extends RunnableHolder {
    private ShortcutTile tile;
    private DialogView menu;

    @Override
    public void run() {
        menu.hide();
        ShortcutCreator creator = new ShortcutCreator();
        creator.create(tile.getContext(),
                FileUtils.readText(tile.iconFile),
                FileUtils.readText(tile.urlFile),
                tile.imageFile);
    }

    CreateShortcutAction(ShortcutTile shortcutTile, View targetView, DialogView dialogView) {
        super(targetView);
        this.tile = shortcutTile;
        this.menu = dialogView;
    }
}
