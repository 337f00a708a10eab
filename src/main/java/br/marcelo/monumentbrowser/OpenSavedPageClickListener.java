/*
 * Opens a saved page in a new tab when its tile is tapped. After toggling the saved pages panel,
 * it restores the showing tab, or hides the home screen when there is none. It then always creates
 * and shows a new tab. The page's title, URL and icon files are copied into that tab's folder
 * under recentTabsDir, and the page is loaded from the saved folder as a file URL.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import java.io.File;

final class OpenSavedPageClickListener implements View.OnClickListener {
   private PageTileBuilder tileBuilder;

   OpenSavedPageClickListener(PageTileBuilder tileBuilder) {
      this.tileBuilder = tileBuilder;
   }

   public final void onClick(View view) {
      this.tileBuilder.activity.toggleSavedPages();
      if(this.tileBuilder.activity.getCurrentTab() != null) {
         BrowserTab currentTab = this.tileBuilder.activity.getCurrentTab();
         currentTab.restoreTab();
      } else {
         MainActivity activity = this.tileBuilder.activity;
         View noView = (View)null;
         activity.hideHomeScreen(noView);
      }

      BrowserTab tab = this.tileBuilder.activity.newTab().showTab();
      // Copies the saved page's metadata into the new tab's folder
      StringBuilder titlePathBuilder = new StringBuilder();
      File titleDir = FileUtils.recentTabsDir;
      // Target paths have the form <recentTabsDir>/<folderName>/TITLE; the URL, ICON and .close
      // paths below follow the same pattern.
      String titlePath = titlePathBuilder.append(titleDir).append("/").append(tab.folderName).append("/TITLE").toString();
      File titleTarget = new File(titlePath);
      FileUtils.copyFile(this.tileBuilder.titleFile, titleTarget);
      StringBuilder urlPathBuilder = new StringBuilder();
      File urlDir = FileUtils.recentTabsDir;
      String urlPath = urlPathBuilder.append(urlDir).append("/").append(tab.folderName).append("/URL").toString();
      File urlTarget = new File(urlPath);
      FileUtils.copyFile(this.tileBuilder.urlFile, urlTarget);
      StringBuilder iconPathBuilder = new StringBuilder();
      File iconDir = FileUtils.recentTabsDir;
      String iconPath = iconPathBuilder.append(iconDir).append("/").append(tab.folderName).append("/ICON").toString();
      File iconTarget = new File(iconPath);
      FileUtils.copyFile(this.tileBuilder.iconFile, iconTarget);
      StringBuilder closePathBuilder = new StringBuilder();
      File closeDir = FileUtils.recentTabsDir;
      String closePath = closePathBuilder.append(closeDir).append("/").append(tab.folderName).append("/.close").toString();
      File closeTarget = new File(closePath);
      // The title file is also copied as the .close marker. Any file at that path makes
      // SavedTabsLoader delete this folder on its next run instead of restoring the tab.
      FileUtils.copyFile(this.tileBuilder.titleFile, closeTarget);
      tab.webView.setupClients();
      File indexHtml = new File(this.tileBuilder.folder, "index.html");
      // A saved index.html is loaded if present; otherwise the index.mht archive in the same
      // folder is loaded.
      if(indexHtml.exists()) {
         BrowserWebView htmlView = tab.webView;
         StringBuilder htmlUrlBuilder = new StringBuilder();
         String htmlPath = indexHtml.getAbsolutePath();
         String htmlUrl = htmlUrlBuilder.append("file://").append(htmlPath).toString();
         htmlView.loadUrl(htmlUrl);
      } else {
         BrowserWebView archiveView = tab.webView;
         File pageFolder = this.tileBuilder.folder;
         String archiveName = "index.mht";
         File archive = new File(pageFolder, archiveName);
         StringBuilder archiveUrlBuilder = (new StringBuilder()).append("file://");
         String archivePath = archive.getAbsolutePath();
         String archiveUrl = archiveUrlBuilder.append(archivePath).toString();
         archiveView.loadUrl(archiveUrl);
      }
   }
}
