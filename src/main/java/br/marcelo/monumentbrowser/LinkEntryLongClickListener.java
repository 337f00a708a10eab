/*
 * A long press on a link row opens the edit, copy and remove menu at the touch point, and
 * returning true stops a click from following.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class LinkEntryLongClickListener  implements View.OnLongClickListener
{
    private FileEntryView view;

    LinkEntryLongClickListener(FileEntryView mainView)
    {
        view = mainView;
    }

    @Override public final boolean onLongClick(View itemView)
    {
        FileEntryView.showEditCopyRemoveMenu(view);
        return true;
    }
}
