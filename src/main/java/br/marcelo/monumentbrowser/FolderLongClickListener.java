/*
 * A long press on a folder row opens the edit and remove menu at the touch point, and returning
 * true stops a click from following.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class FolderLongClickListener implements View.OnLongClickListener
{
    private FileEntryView view;

    FolderLongClickListener(FileEntryView mainView)
    {
        view = mainView;
    }

    @Override public final boolean onLongClick(View itemView) {
        FileEntryView.showEditRemoveMenu(view);
        return true;
    }
}
