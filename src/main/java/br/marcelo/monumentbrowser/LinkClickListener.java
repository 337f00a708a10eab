/*
 * A tap on a link row leaves the home screen if it is showing, then opens the link in the current
 * tab. If there is no current tab, it creates and shows a new one. It then toggles the bookmarks
 * panel.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class LinkClickListener implements View.OnClickListener
{
    /* ========== FIELD DECLARATIONS ========== */
    private FileEntryView view;

    LinkClickListener(FileEntryView entryView)
    {
        view = entryView;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void onClick(View itemView) {
        View currentLayout = view.activity.getHomeLayout();
        if (currentLayout.getVisibility() == View.VISIBLE)
            view.activity.hideHomeScreen((View) null);
        BrowserTab currentTab = view.activity.getCurrentTab() != null ? view.activity.getCurrentTab() : view.activity.newTab().showTab();
        currentTab.navigate(view.link);
        view.activity.toggleBookmarks();
    }
}
