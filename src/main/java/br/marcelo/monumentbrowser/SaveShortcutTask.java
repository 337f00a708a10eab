/*
 * Applies an edit: updates the caption and click target at once, then writes the files on a
 * background thread through WriteShortcutFilesTask, which reads the same two pairs.
 */
package br.marcelo.monumentbrowser;

final class SaveShortcutTask implements Runnable {
    final ShortcutTile tile;
    final TitleValuePair nameEntry;
    final TitleValuePair urlEntry;

    @Override
    public void run() {
        tile.setCaption(nameEntry.getValue());
        tile.setUrl(urlEntry.getValue());
        Thread downloadThread = new Thread(new WriteShortcutFilesTask(this));
        downloadThread.start();
        // Once true, ShortcutClickListener attaches this tile's folder to the tabs it opens.
        tile.saved = true;
    }


    SaveShortcutTask(ShortcutTile shortcutTile, TitleValuePair nameField, TitleValuePair urlField) {
        this.tile = shortcutTile;
        this.nameEntry = nameField;
        this.urlEntry = urlField;
    }
}
