/*
 * Long-press menu for a history row, with Open and Remove options, shown at the press point. Open
 * dismisses the menu and replays a tap on the row, so EntryClickListener does the opening. Remove
 * passes the pressed view to RemoveRowAction, which animates the row away and rewrites the history
 * file.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.TouchableLayout;

import br.marcelu.monumentbrowser.R;

final class LinkLongClickListener implements View.OnLongClickListener {
   final EntryRowBuilder builder;
   final TouchableLayout row;

   LinkLongClickListener(EntryRowBuilder builder, TouchableLayout row) {
      this.builder = builder;
      this.row = row;
   }

   public final boolean onLongClick(View view) {
      int[] location = new int[2];
      // The pressed view is the row itself, so its window position plus the touch offset stored by
      // the row gives the press point. For example, (0, 300) plus (80, 20) gives (80, 320).
      view.getLocationInWindow(location);
      location[0] += (int)this.row.touchX;
      location[1] += (int)this.row.touchY;
      ConstraintLayout root = this.builder.callback.activity.getRootLayout();
      DialogView menu = DialogView.createMenu(root, location, Metrics.dp(160), Metrics.dp(110));
      String openLabel = this.builder.callback.activity.getString(R.string.open_link);
      Context openContext = menu.getContext();
      OptionRow openOption = new OptionRow('\ue80b', openLabel, openContext);
      RunnableHolder openAction = new RunnableHolder(new OpenLinkMenuAction(this, menu));
      openOption.clickAction = openAction;
      String removeLabel = this.builder.callback.activity.getString(R.string.remove);
      Context removeContext = menu.getContext();
      OptionRow removeOption = new OptionRow('\ue872', removeLabel, removeContext);
      RunnableHolder removeAction = new RunnableHolder(new RemoveRowAction(this, menu, view));
      removeOption.clickAction = removeAction;
      menu.addOption(openOption);
      menu.addOption(removeOption);
      ConstraintLayout menuRoot = this.builder.callback.activity.getRootLayout();
      menu.show(menuRoot);
      // Returning true consumes the long press, so the row's tap listener does not also fire.
      return true;
   }
}
