/*
 * Closes the tile menu and opens a two-field dialog prefilled with the tile's current caption and
 * the URL read from urlFile.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

final class EditShortcutAction implements Runnable {
    private ShortcutTile tile;
    private DialogView menu;

    @Override
    public void run() {
        menu.dismiss();
        // The same pair objects go to SaveShortcutTask, which reads their values only when it
        // runs.
        TitleValuePair titleField = new TitleValuePair("Название", tile.captionView.getText().toString());
        TitleValuePair urlField = new TitleValuePair("URL", FileUtils.readText(tile.urlFile));
        ((MainActivity) tile.getContext()).showFieldsDialog(new TitleValuePair[]{titleField, urlField}, new SaveShortcutTask(tile, titleField, urlField));
    }


    EditShortcutAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }
}
