/*
 * Opens a history record's URL when its row is tapped, then toggles the history panel. If a tab is
 * showing, that tab navigates to the URL. Otherwise a new tab is created, shown and navigated, and
 * the home screen is hidden.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class EntryClickListener implements View.OnClickListener {
   private EntryRowBuilder builder;

   EntryClickListener(EntryRowBuilder builder) {
      this.builder = builder;
   }

   public final void onClick(View view) {
      if(this.builder.callback.activity.getCurrentTab() != null) {
         BrowserTab currentTab = this.builder.callback.activity.getCurrentTab();
         String url = this.builder.record.url;
         currentTab.navigate(url);
      } else {
         BrowserTab newTab = this.builder.callback.activity.newTab().showTab();
         String url = this.builder.record.url;
         newTab.navigate(url);
         MainActivity activity = this.builder.callback.activity;
         View noView = (View)null;
         activity.hideHomeScreen(noView);
      }

      this.builder.callback.activity.toggleHistory();
   }
}
