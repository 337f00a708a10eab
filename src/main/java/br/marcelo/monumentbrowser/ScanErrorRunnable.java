/*
 * Posted to the UI thread when the download folder cannot be listed; it asks for storage
 * permission.
 */
package br.marcelo.monumentbrowser;

final class ScanErrorRunnable implements Runnable {
    private ScanFilesRunnable parent;

    public void run() {
        parent.activity.requestStoragePermission();
    }

    ScanErrorRunnable(ScanFilesRunnable parent) {
        this.parent = parent;
    }
}
