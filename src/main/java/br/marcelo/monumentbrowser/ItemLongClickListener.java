/*
 * Shows a one-option context menu at the touch point when a history item is long-pressed. Choosing
 * remove runs ItemRemoveRunnable, which deletes the item's file and animates its layout away.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.TouchableLayout;
import kotlin.jvm.internal.Intrinsics;

final class ItemLongClickListener implements View.OnLongClickListener {

   private TouchableLayout item;
   final LinearLayout layout;
   final HistoryRowBuilder owner;

   @Override
   public final boolean onLongClick(View view) {
      // Open the menu at the touched point of the item.
      int[] location = new int[2];
      this.layout.getLocationInWindow(location);
      // The layout's window position plus the item's touch offset gives the menu anchor; e.g. (0,
      // 800) touched at (100, 20) gives (100, 820).
      location[0] += (int) this.item.touchX;
      location[1] += (int) this.item.touchY;
      ConstraintLayout root = this.owner.owner.activity.getRootLayout();
      if (root == null) {
         Intrinsics.throwNpe();
      }

      // The menu is 165 by 60 dp inside the root layout, and a null root throws before this call.
      DialogView menu = DialogView.create(root, location, Metrics.dpToPx(165), Metrics.dpToPx(60));
      String label = this.owner.owner.activity.getString(R.string.remove);
      Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
      Context context = menu.getContext();
      OptionRow option = new OptionRow(59506, label, context);
      Runnable action = new ItemRemoveRunnable(this, menu);
      option.clickAction = new RunnableHolder(action);
      menu.addOption(option);
      ConstraintLayout container = this.owner.owner.activity.getRootLayout();
      if (container == null) {
         Intrinsics.throwNpe();
      }

      menu.showIn(container);
      // Returning true marks the long press as consumed, so no click follows it.
      return true;
   }

   ItemLongClickListener(HistoryRowBuilder owner, LinearLayout layout, TouchableLayout item) {
      this.owner = owner;
      this.layout = layout;
      this.item = item;
   }
}
