/*
 * Forwards every click to the activity's toggleBookmarks, whichever view was clicked.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class BookmarksPanelClickListener implements View.OnClickListener {
    private MainActivity activity;

    public final void onClick(View it) {
        activity.toggleBookmarks();
    }

    BookmarksPanelClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
