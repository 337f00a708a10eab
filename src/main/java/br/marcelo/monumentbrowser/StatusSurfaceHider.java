/*
 * Removes a download's progress container from the files list view when that view exists, then
 * hides the container. The container is reached through parent.status.download.download.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.support.v7.widget.RecyclerView;

final class StatusSurfaceHider implements Runnable
{
    /* ========== FIELD DECLARATIONS ========== */
    private RemoveItemClickListener parent;

    StatusSurfaceHider(RemoveItemClickListener parent)
    {
        this.parent = parent;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void run() {
        RecyclerView historyView = MainActivityHolder.activity.getFilesView();
        // When the list view is absent the removal is skipped, but the container is still set to
        // GONE.
        if (historyView != null)
            historyView.removeView((View) parent.status.download.download.progressContainer);
        parent.status.download.download.progressContainer.setVisibility(View.GONE);
    }
}
