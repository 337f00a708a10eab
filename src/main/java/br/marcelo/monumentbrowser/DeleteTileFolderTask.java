/*
 * Recursively deletes the tile's folder; RemoveShortcutAction starts it on a new thread alongside
 * the removal animation.
 */
package br.marcelo.monumentbrowser;

final class DeleteTileFolderTask implements Runnable {
    private RemoveShortcutAction action;

    @Override
    public void run() {
        FileUtils.deleteRecursive(action.tile.folder);
    }


    DeleteTileFolderTask(RemoveShortcutAction parentAction) {
        this.action = parentAction;
    }
}
