package br.marcelo.monumentbrowser;

/**
 * Deletes the tile's folder; runs on a worker thread.
 */
final class DeleteFileTask2 implements Runnable {
    private RemoveShortcutAction action;

    @Override
    public void run() {
        FileUtils.deleteRecursive(action.tile.folder);
    }


    DeleteFileTask2(RemoveShortcutAction parentAction) {
        this.action = parentAction;
    }
}
