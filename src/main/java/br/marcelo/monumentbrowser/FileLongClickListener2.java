package br.marcelo.monumentbrowser;

import android.view.View;

final class FileLongClickListener2  implements View.OnLongClickListener
{
    private FileEntryView view;

    FileLongClickListener2(FileEntryView mainView)
    {
        view = mainView;
    }

    @Override public final boolean onLongClick(View itemView)
    {
        // Returning true stops a normal click from following the long press.
        FileEntryView.showEditCopyRemoveMenu(view);
        return true;
    }
}
