/*
 * Open option of a saved page tile's menu. It toggles the saved pages panel, then loads the tile's
 * URL in the showing tab. When no tab is showing, it creates and shows a new tab and hides the
 * home screen. The menu is dismissed last.
 */
package br.marcelo.monumentbrowser;


import com.weldedex.ui.DialogView;

final class OpenInTabAction implements Runnable {
   private PageTileLongClickListener listener;
   private DialogView menu;

   OpenInTabAction(PageTileLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.listener.tileBuilder.activity.toggleSavedPages();
      if(this.listener.tileBuilder.activity.getCurrentTab() != null) {
         BrowserTab currentTab = this.listener.tileBuilder.activity.getCurrentTab();
         currentTab.navigate(this.listener.tileBuilder.url);
      } else {
         this.listener.tileBuilder.activity.newTab().showTab().navigate(this.listener.tileBuilder.url);
         MainActivity activity = this.listener.tileBuilder.activity;
         activity.hideHomeScreen(null);
      }

      this.menu.dismiss();
   }
}
