/*
 * Opens a context menu at the touch point when a history header is long-pressed. It offers remove,
 * which runs HistoryDeleteRunnable, and mark as ad, which runs MarkSectionAsAdAction; both receive
 * this listener and the menu.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.RunnableHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

final class HistoryItemLongClickListener implements View.OnLongClickListener {

   final PageTileLayout section;
   /**
    * The entry's title, the same Ref that the row's long-click listener receives.
    */
   final Ref.ObjectRef data;
   final HistoryItemAddRunnable owner;
   /**
    * The container holding the entry's row, which the delete animation shrinks and then removes.
    */
   final LinearLayout layout;

   @Override
   public final boolean onLongClick(View view) {
      // Open the menu at the touched point of the section.
      int[] location = new int[2];
      this.section.getLocationInWindow(location);
      // The header's window coordinates plus the touch offset inside it; e.g. a header at (40,
      // 500) touched at (12, 30) places the menu at (52, 530).
      location[0] += (int) this.section.touchX;
      location[1] += (int) this.section.touchY;
      ConstraintLayout root = this.owner.owner.activity.getRootLayout();
      if (root == null) {
         Intrinsics.throwNpe();
      }

      // The menu is 165 by 60 dp and is created against the root layout.
      DialogView menu = DialogView.create((ViewGroup) root, location, Metrics.dpToPx(165), Metrics.dpToPx(60));
      String label = this.owner.owner.activity.getString(R.string.remove);
      Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
      Context context = menu.getContext();
      OptionRow removeOption = new OptionRow(59506, label, context);
      Runnable action = (Runnable) (new HistoryDeleteRunnable(this, menu));
      removeOption.clickAction = new RunnableHolder(action);
      String markLabel = this.owner.owner.activity.getString(R.string.mark_as_ad);
      Intrinsics.checkExpressionValueIsNotNull(markLabel, "getString(R.string.mark_as_ad)");
      // Only the first word of the label fits in the menu.
      String firstWord = (String) StringsKt.split((CharSequence) markLabel, new String[]{" "}, false, 0).get(0);
      Context markContext = menu.getContext();
      OptionRow markOption = new OptionRow(58276, firstWord, markContext);
      action = (Runnable) (new MarkSectionAsAdAction(this, menu));
      markOption.clickAction = new RunnableHolder(action);
      menu.addOption(removeOption);
      menu.addOption(markOption);
      ConstraintLayout container = this.owner.owner.activity.getRootLayout();
      if (container == null) {
         Intrinsics.throwNpe();
      }

      menu.showIn((ViewGroup) container);
      // Returning true consumes the long press, so the header's collapse click listener does not
      // also run.
      return true;
   }

   HistoryItemLongClickListener(HistoryItemAddRunnable owner, PageTileLayout section,
                                LinearLayout layout, Ref.ObjectRef data) {
      this.owner = owner;
      this.section = section;
      this.layout = layout;
      this.data = data;
   }

}
