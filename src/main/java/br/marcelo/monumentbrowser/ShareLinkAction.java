package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

import java.io.File;

/**
 * Shares the saved archive file if present, otherwise the page URL, both titled with the page
 * title.
 * From the link menu, shares the pressed link with an empty subject.
 */
final class ShareLinkAction implements Runnable {
   private PageTileLongClickListener listener;
   private DialogView menu;
   private LinkContextMenu linkMenu;

   ShareLinkAction(PageTileLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   ShareLinkAction(LinkContextMenu linkMenu) {
      this.linkMenu = linkMenu;
   }

   public final void run() {
      if(this.linkMenu != null) {
         // Closes the menu first, then shares the link URL with an empty subject.
         this.linkMenu.menu.getDismissAction().run();
         MainActivity activity = (MainActivity) this.linkMenu.context;
         activity.shareText(this.linkMenu.url, "");
         return;
      }
      this.menu.dismiss();
      File archive = new File(this.listener.tileBuilder.folder, "index.mht");
      boolean archiveExists = archive.exists();
      // Any failure sharing the file falls through to sharing the URL text.
      if(archiveExists) {
         try {
            MainActivity activity = this.listener.tileBuilder.activity;
            activity.shareFile(archive, this.listener.tileBuilder.title);
            return;
         } catch (Exception e) {
            // falls back to sharing the link
         }
      }

      MainActivity activity = this.listener.tileBuilder.activity;
      activity.shareText(this.listener.tileBuilder.url, this.listener.tileBuilder.title);
   }
}
