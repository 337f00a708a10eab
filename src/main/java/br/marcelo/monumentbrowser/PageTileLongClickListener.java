/*
 * Long-press menu for a saved page tile with three options, each an action that reads this
 * listener back as shared state. Open loads the tile's URL through OpenInTabAction. Share hands
 * the archive or URL to ShareLinkAction. Remove animates the tile away and deletes its folder
 * through RemoveTabAction. The menu is placed at the press point and is 160 dp square.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import br.marcelu.monumentbrowser.R;

final class PageTileLongClickListener implements View.OnLongClickListener {
   final PageTileBuilder tileBuilder;
   final PageTileLayout tileView;

   PageTileLongClickListener(PageTileBuilder tileBuilder, PageTileLayout tileView) {
      this.tileBuilder = tileBuilder;
      this.tileView = tileView;
   }

   public final boolean onLongClick(View view) {
      int[] location = new int[2];
      // The tile's window position plus the touch offset it recorded gives the press point. For
      // example, (20, 500) plus (60, 40) gives (80, 540).
      this.tileView.getLocationInWindow(location);
      location[0] += (int)this.tileView.touchX;
      location[1] += (int)this.tileView.touchY;
      ConstraintLayout root = this.tileBuilder.activity.getRootLayout();
      DialogView menu = DialogView.createMenu((ViewGroup)root, location, Metrics.dp(160), Metrics.dp(160));
      String openLabel = this.tileBuilder.activity.getString(R.string.open_link);
      Context openContext = menu.getContext();
      OptionRow openOption = new OptionRow('\ue80b', openLabel, openContext);
      RunnableHolder openAction = new RunnableHolder((Runnable)(new OpenInTabAction(this, menu)));
      openOption.clickAction = openAction;
      String shareLabel = this.tileBuilder.activity.getString(R.string.share);
      Context shareContext = menu.getContext();
      OptionRow shareOption = new OptionRow('\ue80d', shareLabel, shareContext);
      RunnableHolder shareAction = new RunnableHolder((Runnable)(new ShareLinkAction(this, menu)));
      shareOption.clickAction = shareAction;
      String removeLabel = this.tileBuilder.activity.getString(R.string.remove);
      Context removeContext = menu.getContext();
      OptionRow removeOption = new OptionRow('\ue872', removeLabel, removeContext);
      RunnableHolder removeAction = new RunnableHolder((Runnable)(new RemoveTabAction(this, menu)));
      removeOption.clickAction = removeAction;
      menu.addOption(openOption);
      menu.addOption(shareOption);
      menu.addOption(removeOption);
      ConstraintLayout menuRoot = this.tileBuilder.activity.getRootLayout();
      menu.show((ViewGroup)menuRoot);
      // Returning true consumes the long press, so the tile's tap listener does not also fire.
      return true;
   }
}
