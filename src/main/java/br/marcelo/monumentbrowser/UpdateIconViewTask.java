/*
 * Switches a tile from its text label to its icon after WriteShortcutFilesTask has copied the
 * image.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.ImageCard;

final class UpdateIconViewTask implements Runnable {
    private WriteShortcutFilesTask downloadTask;

    @Override
    public void run() {
        if (downloadTask.saveTask.tile.labelView != null) {
            downloadTask.saveTask.tile.removeView(downloadTask.saveTask.tile.labelView);
            downloadTask.saveTask.tile.labelView = null;
        }

        if (downloadTask.saveTask.tile.indexOfChild(downloadTask.saveTask.tile.imageView) == -1) {
            // Index 0 puts the image first among the children, so it draws beneath the rest.
            downloadTask.saveTask.tile.addView(downloadTask.saveTask.tile.imageView, 0);
        }

        ImageCard imgCard = downloadTask.saveTask.tile;
        // The label was cleared above, so this reloads the image from the tile's file.
        if (imgCard.labelView == null) {
            imgCard.loadImage();
        }
    }


    UpdateIconViewTask(WriteShortcutFilesTask downloadIconTask) {
        this.downloadTask = downloadIconTask;
    }
}
