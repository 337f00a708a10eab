/*
 * Background save for a link edit: writes the name and the URL into the row's file as two lines
 * split by AppConstants.LINE_SEPARATOR, the layout the row constructor reads back.
 */
package br.marcelo.monumentbrowser;

final class FileRenameWorker implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private RenameFinishRunnable parent;

    FileRenameWorker(RenameFinishRunnable argParent)
    {
        parent = argParent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        FileUtils.writeText(parent.view.file, parent.nameProperty.getValue() + AppConstants.LINE_SEPARATOR + parent.urlProperty.getValue(), false);
    }
}
