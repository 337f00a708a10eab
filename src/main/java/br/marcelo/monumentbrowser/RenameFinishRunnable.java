/*
 * Applies an edited name and URL: updates the row's title and link at once, then saves both to the
 * file on a new thread through FileRenameWorker.
 */
package br.marcelo.monumentbrowser;

final class RenameFinishRunnable implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    final TitleValuePair urlProperty;
    final TitleValuePair nameProperty;
    final FileEntryView view;

    RenameFinishRunnable(FileEntryView view, TitleValuePair nameProperty, TitleValuePair urlProperty)
    {
        this.view = view;
        this.nameProperty = nameProperty;
        this.urlProperty = urlProperty;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run()
    {
        view.titleView.setText(nameProperty.getValue());
        // setLink also replaces the tap listener, so taps use the new URL.
        view.setLink(urlProperty.getValue());
        (new Thread(new FileRenameWorker(this))).start();
    }
}
